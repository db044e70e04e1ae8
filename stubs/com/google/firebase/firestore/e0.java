// Stand-in for Cloud Firestore's query result: the matching documents, in query order.
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class e0 implements Iterable<d0> {
    private final List<d0> documents;

    e0(List<d0> documents) {
        this.documents = documents;
    }

    @Override
    public Iterator<d0> iterator() {
        return Collections.unmodifiableList(documents).iterator();
    }
}
