// Stand-in for firebase-firestore's FirebaseFirestore: an in-process document store (no server,
// no disk). Documents live in memory under their full path; queries, batches and snapshot
// listeners work on that store, and listeners are called on the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    static final Gson GSON = new Gson();

    // Document path -> field values; ordered by path, so a query lists its documents by id.
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    FirebaseFirestore() {
    }

    /**
     * Made on first use with no FirebaseApp, while the library's getInstance builds it for the
     * default FirebaseApp and throws when none is set up.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath, this);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    public Task<Void> runBatch(WriteBatch.Function batchFunction) {
        WriteBatch batch = batch();
        batchFunction.apply(batch);
        return batch.commit();
    }

    /** Applies writes (path -> new data, or null to delete) at once, then updates the listeners. */
    void write(Map<String, Map<String, Object>> writes) {
        synchronized (documents) {
            for (Map.Entry<String, Map<String, Object>> write : writes.entrySet()) {
                if (write.getValue() == null) {
                    documents.remove(write.getKey());
                } else {
                    documents.put(write.getKey(), write.getValue());
                }
            }
            for (Listener listener : new ArrayList<>(listeners)) {
                dispatch(listener);
            }
        }
    }

    QuerySnapshot run(Query query) {
        synchronized (documents) {
            return snapshot(query, new LinkedHashMap<>(), results(query));
        }
    }

    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> eventListener) {
        Listener listener = new Listener(query, eventListener);
        synchronized (documents) {
            listeners.add(listener);
            dispatch(listener);
        }
        return () -> {
            synchronized (documents) {
                listener.active = false;
                listeners.remove(listener);
            }
        };
    }

    // The first snapshot holds every result; later ones are sent only when the results changed.
    private void dispatch(Listener listener) {
        Map<String, Map<String, Object>> current = results(listener.query);
        if (listener.last != null && listener.last.equals(current)) {
            return;
        }
        QuerySnapshot snapshot =
                snapshot(listener.query, listener.last == null ? new LinkedHashMap<>() : listener.last, current);
        listener.last = current;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.active) {
                listener.eventListener.onEvent(snapshot, null);
            }
        });
    }

    private Map<String, Map<String, Object>> results(Query query) {
        Map<String, Map<String, Object>> results = new LinkedHashMap<>();
        String prefix = query.collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.tailMap(prefix).entrySet()) {
            String path = entry.getKey();
            if (!path.startsWith(prefix)) {
                break;
            }
            if (path.indexOf('/', prefix.length()) < 0 && query.matches(entry.getValue())) {
                results.put(path, entry.getValue());
            }
        }
        return results;
    }

    private QuerySnapshot snapshot(Query query, Map<String, Map<String, Object>> before,
            Map<String, Map<String, Object>> after) {
        List<DocumentSnapshot> docs = new ArrayList<>();
        List<DocumentChange> changes = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : after.entrySet()) {
            QueryDocumentSnapshot doc = new QueryDocumentSnapshot(new DocumentReference(entry.getKey(), this), entry.getValue());
            docs.add(doc);
            Map<String, Object> old = before.get(entry.getKey());
            if (old == null) {
                changes.add(new DocumentChange(DocumentChange.Type.ADDED, doc));
            } else if (!old.equals(entry.getValue())) {
                changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, doc));
            }
        }
        for (Map.Entry<String, Map<String, Object>> entry : before.entrySet()) {
            if (!after.containsKey(entry.getKey())) {
                QueryDocumentSnapshot doc = new QueryDocumentSnapshot(new DocumentReference(entry.getKey(), this), entry.getValue());
                changes.add(new DocumentChange(DocumentChange.Type.REMOVED, doc));
            }
        }
        return new QuerySnapshot(docs, changes);
    }

    /**
     * Stores values as Firestore does: whole numbers as Long, other numbers as Double, maps and
     * lists copied; any other object is mapped to its fields (through Gson).
     */
    @SuppressWarnings("unchecked")
    static Object toStoredValue(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) value).entrySet()) {
                // A key that is not a string is turned into one here, while the library refuses
                // such a map.
                map.put(String.valueOf(entry.getKey()), toStoredValue(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                list.add(toStoredValue(item));
            }
            return list;
        }
        // Gson maps every field, private ones included, and leaves out null ones, while the
        // library maps public getters and fields, keeps nulls and refuses arrays, which become
        // lists here.
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement json) {
        if (json.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                map.put(entry.getKey(), fromJson(entry.getValue()));
            }
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray()) {
                list.add(fromJson(item));
            }
            return list;
        }
        if (json.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = (JsonPrimitive) json;
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String number = primitive.getAsString();
            boolean whole = number.indexOf('.') < 0 && number.indexOf('e') < 0 && number.indexOf('E') < 0;
            return whole ? (Object) primitive.getAsLong() : (Object) primitive.getAsDouble();
        }
        return primitive.getAsString();
    }

    private static final class Listener {
        final Query query;
        final EventListener<QuerySnapshot> eventListener;
        Map<String, Map<String, Object>> last;
        boolean active = true;

        Listener(Query query, EventListener<QuerySnapshot> eventListener) {
            this.query = query;
            this.eventListener = eventListener;
        }
    }
}
