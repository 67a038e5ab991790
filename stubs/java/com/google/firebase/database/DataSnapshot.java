/*
 * Stand-in for the Firebase Realtime Database (see FirebaseDatabase): one child's key and fields.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Map<String, Object> fields;

    DataSnapshot(String key, Map<String, Object> fields) {
        this.key = key;
        this.fields = fields;
    }

    public String getKey() {
        return key;
    }

    /** A new valueType whose public fields are filled from the stored ones of the same name. */
    public <T> T getValue(Class<T> valueType) {
        if (fields == null) return null;
        try {
            T value = valueType.newInstance();
            for (Field field : valueType.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && fields.containsKey(field.getName())) {
                    field.set(value, fields.get(field.getName()));
                }
            }
            return value;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
