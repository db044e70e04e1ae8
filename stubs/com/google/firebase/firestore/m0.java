// Stand-in for Cloud Firestore's write batch: queued sets, all written at once on commit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class m0 {
    private final List<k> documents = new ArrayList<>();
    private final List<Map<String, Object>> fieldsList = new ArrayList<>();
    private boolean committed;

    m0() {
    }

    /** Queues a set of the document to a copy of the fields. */
    public m0 b(k document, Map<String, Object> fields) {
        checkNotCommitted();
        documents.add(document);
        fieldsList.add(new HashMap<>(fields));
        return this;
    }

    /** Commits every queued set; a batch can be committed only once. */
    public Task<Void> a() {
        checkNotCommitted();
        committed = true;
        FirebaseFirestore.write(documents, fieldsList);
        return new Task<>(null, null);
    }

    private void checkNotCommitted() {
        if (committed) {
            throw new IllegalStateException("A write batch can no longer be used after commit()");
        }
    }
}
