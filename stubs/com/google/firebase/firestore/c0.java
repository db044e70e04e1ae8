// Stand-in for Cloud Firestore's query over one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Immutable: m and j return new queries. Documents come in document id order unless ordered with
 * m; ordering by a field leaves out the documents where that field is missing or not a number.
 */
public class c0 {
    public enum a {
        ASCENDING,
        DESCENDING
    }

    final String collection;
    private final String orderField;
    private final a direction;
    private final long limit;

    c0(String collection) {
        this(collection, null, null, Long.MAX_VALUE);
    }

    private c0(String collection, String orderField, a direction, long limit) {
        this.collection = collection;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
    }

    /** Orders by a numeric field. */
    public c0 m(String field, a direction) {
        // Firestore adds each orderBy as another sort key, but here a second call replaces the
        // first.
        return new c0(collection, field, direction, limit);
    }

    /** Keeps only the first n documents. */
    public c0 j(long n) {
        // Firestore throws for n below 1, but here 0 gives nothing and a negative n fails in b.
        return new c0(collection, orderField, direction, n);
    }

    /** Runs the query on the store as it is now. */
    public Task<e0> b() {
        List<Map<String, Object>> documents = FirebaseFirestore.readAll(collection);
        if (orderField != null) {
            documents.removeIf(fields -> !(fields.get(orderField) instanceof Number));
            documents.sort((x, y) -> {
                int c = Double.compare(((Number) x.get(orderField)).doubleValue(),
                        ((Number) y.get(orderField)).doubleValue());
                return direction == a.DESCENDING ? -c : c;
            });
        }
        List<d0> results = new ArrayList<>();
        for (Map<String, Object> fields : documents.subList(0, (int) Math.min(limit, documents.size()))) {
            results.add(new d0(fields));
        }
        return new Task<>(new e0(results), null);
    }
}
