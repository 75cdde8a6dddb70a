/* Stand-in for Realm's io.realm.RealmQuery: filters the stored rows by field value and sorts them by a field. */
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Each condition narrows the row list at once, while Realm collects the conditions and evaluates
 * them only when results are asked for.
 */
public class RealmQuery<E> {
    private final Realm.Store store;
    private final List<Object> rows;
    private Comparator<Object> order;

    @SuppressWarnings("unchecked")
    RealmQuery(Realm.Store store, List<?> rows) {
        this.store = store;
        this.rows = (List<Object>) rows;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return filter(row -> same(value(row, fieldName), value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        return filter(row -> !same(value(row, fieldName), value));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return filter(row -> value(row, fieldName) instanceof String && ((String) value(row, fieldName)).startsWith(value));
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return filter(row -> value(row, fieldName) instanceof String && ((String) value(row, fieldName)).endsWith(value));
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        order = comparator(fieldName, sortOrder);
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // This stub hands back a snapshot copy, unlike Realm, whose findAll results are live and
        // follow later changes to the stored rows.
        List<Object> found = new ArrayList<>(rows);
        if (order != null) {
            found.sort(order);
        }
        return new RealmResults<>(store, (List<E>) found);
    }

    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    private RealmQuery<E> filter(Predicate<Object> predicate) {
        rows.removeIf(predicate.negate());
        return this;
    }

    private static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) value).doubleValue();
        }
        return Objects.equals(stored, value);
    }

    static Object value(Object row, String fieldName) {
        if (row instanceof DynamicRealmObject) {
            row = ((DynamicRealmObject) row).target;
        }
        return Realm.read(row, Realm.field(row.getClass(), fieldName));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Comparator<Object> comparator(String fieldName, Sort sortOrder) {
        Comparator<Object> ascending = (a, b) -> {
            Comparable x = (Comparable) value(a, fieldName);
            Comparable y = (Comparable) value(b, fieldName);
            if (x == null || y == null) {
                return x == y ? 0 : x == null ? -1 : 1;
            }
            return x.compareTo(y);
        };
        return sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
    }
}
