// Stand-in for Cloud Firestore's FirebaseFirestore: one database, held in memory for the life of the process.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The store maps a collection path to its documents, kept in document id order, each a map of
 * fields. Every read and write is done at once, so each Task it gives back is already finished and
 * its listener runs on the calling thread.
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final Map<String, TreeMap<String, Map<String, Object>>> STORE = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore h() {
        return INSTANCE;
    }

    /** Empties the whole database, so that each test can start from nothing. */
    public static void clear() {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    public CollectionReference b(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    /** The document at "collection/id". */
    public k c(String documentPath) {
        // Firestore rejects any path with an odd number of segments, but here "a/b/c" becomes
        // document c in collection a/b, and a path with no slash makes substring throw
        // StringIndexOutOfBoundsException.
        int slash = documentPath.lastIndexOf('/');
        return new CollectionReference(documentPath.substring(0, slash)).o(documentPath.substring(slash + 1));
    }

    public m0 a() {
        return new m0();
    }

    /** A copy of the document's fields, or null when it does not exist. */
    static Map<String, Object> read(String collection, String id) {
        synchronized (STORE) {
            TreeMap<String, Map<String, Object>> documents = STORE.get(collection);
            Map<String, Object> fields = documents == null ? null : documents.get(id);
            return fields == null ? null : new HashMap<>(fields);
        }
    }

    /** Copies of every document's fields in the collection, in document id order. */
    static List<Map<String, Object>> readAll(String collection) {
        List<Map<String, Object>> all = new ArrayList<>();
        synchronized (STORE) {
            TreeMap<String, Map<String, Object>> documents = STORE.get(collection);
            if (documents != null) {
                for (Map<String, Object> fields : documents.values()) {
                    all.add(new HashMap<>(fields));
                }
            }
        }
        return all;
    }

    /** Replaces the documents' fields with copies of the given ones, all under one lock. */
    static void write(List<k> documents, List<Map<String, Object>> fieldsList) {
        synchronized (STORE) {
            for (int i = 0; i < documents.size(); i++) {
                k document = documents.get(i);
                STORE.computeIfAbsent(document.collection, c -> new TreeMap<>())
                        .put(document.id, new HashMap<>(fieldsList.get(i)));
            }
        }
    }

    /** Merges the given fields into an existing document; fails when there is none. */
    static Task<Void> update(k document, Map<String, Object> fields) {
        synchronized (STORE) {
            TreeMap<String, Map<String, Object>> documents = STORE.get(document.collection);
            Map<String, Object> stored = documents == null ? null : documents.get(document.id);
            if (stored == null) {
                return new Task<>(null, new IllegalStateException(
                        "NOT_FOUND: No document to update: " + document.collection + "/" + document.id));
            }
            // Firestore reads dotted keys in an update as nested field paths, but putAll stores
            // them as literal top-level keys.
            stored.putAll(fields);
            return new Task<>(null, null);
        }
    }
}
