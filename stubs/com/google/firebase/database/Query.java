// Stand-in for the Firebase Realtime Database (not served here): reads of a path, optionally its
// children ordered by one child key and bounded by startAt and endAt.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderKey;
    private final String start;
    private final String end;

    Query(FirebaseDatabase database, List<String> path, String orderKey, String start, String end) {
        this.database = database;
        this.path = path;
        this.orderKey = orderKey;
        this.start = start;
        this.end = end;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, start, end);
    }

    public Query startAt(String value) {
        return new Query(database, path, orderKey, value, end);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderKey, start, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Watch watch = new Watch(this, listener);
        database.watches.add(watch);
        // The first value is delivered at once on the calling thread, unlike Firebase, which
        // delivers it asynchronously on the main thread.
        watch.fire();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        for (Watch watch : new ArrayList<>(database.watches)) {
            if (watch.listener == listener) database.watches.remove(watch);
        }
    }

    /**
     * The read is answered before this returns, unlike Firebase, which calls back later.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(snapshot());
    }

    @SuppressWarnings("unchecked")
    DataSnapshot snapshot() {
        Object value = database.read(path);
        if (orderKey == null || !(value instanceof Map)) return new DataSnapshot(value);
        List<Map.Entry<String, Object>> kept = new ArrayList<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            String sortValue = sortValue(entry.getValue());
            if ((start == null && end == null) || (sortValue != null
                    && (start == null || sortValue.compareTo(start) >= 0)
                    && (end == null || sortValue.compareTo(end) <= 0))) {
                kept.add(entry);
            }
        }
        kept.sort(Comparator.comparing((Map.Entry<String, Object> entry) -> sortValue(entry.getValue()),
                Comparator.nullsFirst(Comparator.<String>naturalOrder())));
        Map<String, Object> ordered = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : kept) ordered.put(entry.getKey(), entry.getValue());
        return new DataSnapshot(ordered);
    }

    private String sortValue(Object child) {
        // Every child value is compared as a string, so numbers sort by their digits. Firebase
        // instead orders numbers numerically and before strings.
        Object value = child instanceof Map ? ((Map<?, ?>) child).get(orderKey) : null;
        return value == null ? null : String.valueOf(value);
    }

    /** A listener added with addValueEventListener, fired with the query's current value. */
    static class Watch {
        final Query query;
        final ValueEventListener listener;

        Watch(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        void fire() {
            listener.onDataChange(query.snapshot());
        }
    }
}
