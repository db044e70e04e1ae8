// Stand-in for Cloud Firestore's document snapshot: the document as it was when read.
package com.google.firebase.firestore;

import java.util.Map;

public class l {
    private final Map<String, Object> fields;

    /** fields is null when the document does not exist. */
    l(Map<String, Object> fields) {
        this.fields = fields;
    }

    public boolean b() {
        return fields != null;
    }

    /** The string field, or null when the document or the field is missing. */
    public String k(String field) {
        Object value = fields == null ? null : fields.get(field);
        if (value != null && !(value instanceof String)) {
            throw new RuntimeException("Field '" + field + "' is not a String");
        }
        return (String) value;
    }
}
