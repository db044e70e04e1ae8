// Stand-in for Cloud Firestore's collection reference: a collection is also a query over all its documents.
package com.google.firebase.firestore;

public class CollectionReference extends c0 {
    CollectionReference(String path) {
        super(path);
    }

    /** The document with this id in the collection, whether it exists or not. */
    public k o(String id) {
        return new k(collection, id);
    }
}
