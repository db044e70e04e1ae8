// Stand-in for Cloud Firestore's query document snapshot.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class d0 {
    private final Map<String, Object> fields;

    d0(Map<String, Object> fields) {
        this.fields = fields;
    }

    /** A copy of the document's fields. */
    public Map<String, Object> g() {
        return new HashMap<>(fields);
    }
}
