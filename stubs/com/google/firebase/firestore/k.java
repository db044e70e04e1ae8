// Stand-in for Cloud Firestore's document reference.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Map;

public class k {
    final String collection;
    final String id;

    k(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    /** Reads the document as it is now. */
    public Task<l> d() {
        return new Task<>(new l(FirebaseFirestore.read(collection, id)), null);
    }

    /** Sets the document to a copy of the fields, replacing what was there. */
    public Task<Void> o(Map<String, Object> fields) {
        FirebaseFirestore.write(Collections.singletonList(this), Collections.singletonList(fields));
        return new Task<>(null, null);
    }

    /** Merges the fields into the document; the task fails when the document does not exist. */
    public Task<Void> r(Map<String, Object> fields) {
        return FirebaseFirestore.update(this, fields);
    }
}
