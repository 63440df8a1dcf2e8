// Stand-in for the Firebase Realtime Database (not served here): a value read at one path.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null && !(value instanceof Map && ((Map<?, ?>) value).isEmpty());
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    /** A String as it is, or a model class whose fields are filled from a Map by name. */
    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) return type.cast(value);
        if (!(value instanceof Map)) throw new IllegalStateException("Cannot convert " + value + " to " + type.getName());
        try {
            T model = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                Object fieldValue = ((Map<?, ?>) value).get(field.getName());
                if (fieldValue != null && field.getType().isInstance(fieldValue)) {
                    field.setAccessible(true);
                    field.set(model, fieldValue);
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs an empty constructor: " + e);
        }
    }
}
