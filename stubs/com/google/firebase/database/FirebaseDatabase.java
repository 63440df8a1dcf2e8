// Stand-in for the Firebase Realtime Database (not served here): one in-memory tree of values per
// process, with the value listeners that watch it.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> root = new TreeMap<>();
    final List<Query.Watch> watches = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /** The value stored at path: a String, a Map of children, or null. */
    Object read(List<String> path) {
        Object node = root;
        for (String name : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(name) : null;
        }
        return node;
    }

    /** Stores value (null removes) at path, then tells every listener whose path it touches. */
    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        Map<String, Object> parent = root;
        for (String name : path.subList(0, path.size() - 1)) {
            Object child = parent.get(name);
            if (!(child instanceof Map)) {
                if (value == null) return;
                child = new TreeMap<String, Object>();
                parent.put(name, child);
            }
            parent = (Map<String, Object>) child;
        }
        String last = path.get(path.size() - 1);
        if (value == null) parent.remove(last); else parent.put(last, copy(value));
        for (Query.Watch watch : new ArrayList<>(watches)) {
            List<String> at = watch.query.path;
            int common = Math.min(at.size(), path.size());
            if (at.subList(0, common).equals(path.subList(0, common))) watch.fire();
        }
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        return copy;
    }
}
