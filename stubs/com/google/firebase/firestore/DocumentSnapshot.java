// Stand-in for firebase-firestore's DocumentSnapshot: the fields of one document as read from the
// in-process store.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    /**
     * Looks the name up as one key, while the library reads a dotted name such as a.b as a path
     * into nested maps.
     */
    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    /** Returns the field converted to valueType (mapped through Gson when it is not one already). */
    public <T> T get(String field, Class<T> valueType) {
        Object value = get(field);
        if (value == null || valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        return FirebaseFirestore.GSON.fromJson(FirebaseFirestore.GSON.toJsonTree(value), valueType);
    }

    public String getString(String field) {
        return (String) typedValue(field, String.class);
    }

    public Long getLong(String field) {
        Number value = (Number) typedValue(field, Number.class);
        return value == null ? null : value.longValue();
    }

    private Object typedValue(String field, Class<?> type) {
        Object value = get(field);
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return value;
    }
}
