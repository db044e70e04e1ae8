// Stand-in for Cloud Firestore's query over one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Immutable: m and j return new queries. Documents come in document id order unless ordered with
 * m; ordering by a field leaves out the documents where that field is missing or not a number, and
 * documents with equal values keep document id order.
 */
public class c0 {
    public enum a {
        ASCENDING,
        DESCENDING
    }

    final String collection;
    private final List<String> orderFields;
    private final List<a> orderDirections;
    private final int limit;

    c0(String collection) {
        this(collection, Collections.emptyList(), Collections.emptyList(), -1);
    }

    private c0(String collection, List<String> orderFields, List<a> orderDirections, int limit) {
        if (collection == null || collection.isEmpty()) {
            throw new IllegalArgumentException("Invalid collection path: " + collection);
        }
        this.collection = collection;
        this.orderFields = orderFields;
        this.orderDirections = orderDirections;
        this.limit = limit;
    }

    /** Orders by a numeric field, after any earlier orderings. */
    public c0 m(String field, a direction) {
        List<String> fields = new ArrayList<>(orderFields);
        List<a> directions = new ArrayList<>(orderDirections);
        fields.add(field);
        directions.add(direction);
        return new c0(collection, Collections.unmodifiableList(fields), Collections.unmodifiableList(directions), limit);
    }

    /** Keeps only the first n documents. */
    public c0 j(long n) {
        if (n <= 0) {
            throw new IllegalArgumentException("Invalid query limit: " + n);
        }
        return new c0(collection, orderFields, orderDirections, (int) Math.min(n, Integer.MAX_VALUE));
    }

    /** Runs the query on the store as it is now. */
    public Task<e0> b() {
        List<Map<String, Object>> documents = new ArrayList<>();
        for (Map<String, Object> fields : FirebaseFirestore.readAll(collection)) {
            boolean ordered = true;
            for (String field : orderFields) {
                ordered &= fields.get(field) instanceof Number;
            }
            if (ordered) {
                documents.add(fields);
            }
        }
        documents.sort((x, y) -> {
            for (int i = 0; i < orderFields.size(); i++) {
                String field = orderFields.get(i);
                int c = Double.compare(((Number) x.get(field)).doubleValue(), ((Number) y.get(field)).doubleValue());
                if (c != 0) {
                    return orderDirections.get(i) == a.DESCENDING ? -c : c;
                }
            }
            return 0;
        });
        List<d0> results = new ArrayList<>();
        for (Map<String, Object> fields : documents) {
            if (limit >= 0 && results.size() == limit) {
                break;
            }
            results.add(new d0(fields));
        }
        return new Task<>(new e0(results), null);
    }
}
