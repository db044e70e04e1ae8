// Stand-in for Cloud Firestore's write batch: queued sets, all written at once on commit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class m0 {
    private final List<k> documents = new ArrayList<>();
    private final List<Map<String, Object>> fieldsList = new ArrayList<>();

    m0() {
    }

    /** Queues a set of the document to the fields. */
    public m0 b(k document, Map<String, Object> fields) {
        // Firestore forbids using a batch after commit, but this stub allows more sets and commits
        // everything again.
        documents.add(document);
        fieldsList.add(fields);
        return this;
    }

    /** Commits every queued set. */
    public Task<Void> a() {
        FirebaseFirestore.write(documents, fieldsList);
        return new Task<>(null, null);
    }
}
