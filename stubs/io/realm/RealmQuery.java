// Stand-in for Realm Java (io.realm:realm-android-library): not the real library; a query over the
// objects of one class in the in-memory store, with the predicates the app calls.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Conditions are joined with AND; not() negates the condition that follows. Field names are the
 * model's field names, with dots to follow links (a null link on the way gives a null value) and
 * lists (any element may match). A field that does not exist, or whose type does not fit the
 * value, is rejected when the condition is added, as Realm does.
 */
public class RealmQuery<E> {

    private interface Condition {
        boolean test(Object row);
    }

    private interface ValueTest {
        boolean test(Object value);
    }

    private static final class SortKey {
        final List<ModelInfo.Prop> path;
        final boolean ascending;

        SortKey(List<ModelInfo.Prop> path, boolean ascending) {
            this.path = path;
            this.ascending = ascending;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final ModelInfo info;
    private final List<Condition> conditions;
    private final List<SortKey> sortKeys;
    private boolean negateNext;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.info = ModelInfo.of(clazz);
        this.conditions = new ArrayList<>();
        this.sortKeys = new ArrayList<>();
    }

    /** A frozen copy, so results keep their query whatever is later added to this one. */
    private RealmQuery(RealmQuery<E> other) {
        this.realm = other.realm;
        this.clazz = other.clazz;
        this.info = other.info;
        this.conditions = new ArrayList<>(other.conditions);
        this.sortKeys = new ArrayList<>(other.sortKeys);
    }

    // ---- predicates --------------------------------------------------------------------------

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, String.class, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return equal(fieldName, Short.class, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, Integer.class, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, Long.class, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, Boolean.class, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Short value) {
        not();
        return equal(fieldName, Short.class, value);
    }

    /** Matches when the field equals one of the values; an empty array matches nothing. */
    public RealmQuery<E> in(String fieldName, String[] values) {
        return oneOf(fieldName, String.class, values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return oneOf(fieldName, Long.class, values);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return add(fieldName, Double.class, v -> v != null && ModelInfo.compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return add(fieldName, Double.class, v -> v != null && ModelInfo.compare(v, value) <= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        if (value == null) {
            throw new IllegalArgumentException("A non-null Date must be provided");
        }
        final Date bound = new Date(value.getTime());
        return add(fieldName, Date.class, v -> v != null && ModelInfo.compare(v, bound) < 0);
    }

    /** Both bounds are included. */
    public RealmQuery<E> between(String fieldName, double from, double to) {
        return add(fieldName, Double.class,
                v -> v != null && ModelInfo.compare(v, from) >= 0 && ModelInfo.compare(v, to) <= 0);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, null, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, null, v -> v != null);
    }

    /** Negates the condition that follows. */
    public RealmQuery<E> not() {
        realm.checkOpen();
        negateNext = !negateNext;
        return this;
    }

    /** Conditions are joined with AND anyway; kept for readability, as in Realm. */
    public RealmQuery<E> and() {
        realm.checkOpen();
        return this;
    }

    // ---- sorting -----------------------------------------------------------------------------

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** Null values come first in ascending order, last in descending order. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        realm.checkOpen();
        if (sortOrder == null) {
            throw new IllegalArgumentException("A non-null sort order must be provided");
        }
        List<ModelInfo.Prop> path = info.path(fieldName);
        ModelInfo.Prop last = path.get(path.size() - 1);
        if (last.kind != ModelInfo.Kind.VALUE) {
            throw new IllegalArgumentException("Field '" + fieldName + "': sorting is only possible on a value field.");
        }
        sortKeys.add(new SortKey(path, sortOrder == Sort.ASCENDING));
        return this;
    }

    // ---- running -----------------------------------------------------------------------------

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, new RealmQuery<>(this));
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        realm.checkOpen();
        return run().size();
    }

    /** The matching stored objects, sorted; evaluated now, under the store's lock. */
    List<E> run() {
        InMemoryStore store = realm.store;
        store.lock();
        try {
            List<E> out = new ArrayList<>();
            for (Object row : store.rows(clazz)) {
                if (matches(row)) {
                    out.add(clazz.cast(row));
                }
            }
            if (!sortKeys.isEmpty()) {
                Collections.sort(out, comparator());
            }
            return out;
        } finally {
            store.unlock();
        }
    }

    // ---- internals ---------------------------------------------------------------------------

    private boolean matches(Object row) {
        for (Condition condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }

    private Comparator<E> comparator() {
        return (a, b) -> {
            for (SortKey key : sortKeys) {
                Object va = first(a, key.path);
                Object vb = first(b, key.path);
                int order;
                if (va == null || vb == null) {
                    order = va == null ? (vb == null ? 0 : -1) : 1;
                } else {
                    order = ModelInfo.compare(va, vb);
                }
                if (order != 0) {
                    return key.ascending ? order : -order;
                }
            }
            return 0;
        };
    }

    private static Object first(Object row, List<ModelInfo.Prop> path) {
        List<Object> values = ModelInfo.valuesAt(row, path);
        return values.isEmpty() ? null : values.get(0);
    }

    private RealmQuery<E> equal(String fieldName, Class<?> type, Object value) {
        return add(fieldName, type, v -> ModelInfo.same(v, value));
    }

    private RealmQuery<E> oneOf(String fieldName, Class<?> type, Object[] values) {
        final Object[] accepted = values == null ? new Object[0] : values.clone();
        return add(fieldName, type, v -> {
            for (Object candidate : accepted) {
                if (ModelInfo.same(v, candidate)) {
                    return true;
                }
            }
            return false;
        });
    }

    private RealmQuery<E> add(String fieldName, Class<?> valueType, ValueTest test) {
        realm.checkOpen();
        final List<ModelInfo.Prop> path = info.path(fieldName);
        checkType(fieldName, path.get(path.size() - 1), valueType);
        final boolean negate = negateNext;
        negateNext = false;
        conditions.add(row -> {
            boolean found = false;
            for (Object value : ModelInfo.valuesAt(row, path)) {
                if (test.test(value)) {
                    found = true;
                    break;
                }
            }
            return found != negate;
        });
        return this;
    }

    /** Rejects a value type that does not fit the field, as Realm does when a query is built. */
    private static void checkType(String fieldName, ModelInfo.Prop prop, Class<?> valueType) {
        if (valueType == null) {
            if (prop.kind == ModelInfo.Kind.LIST) {
                throw new IllegalArgumentException("Field '" + fieldName + "': a list cannot be compared with null.");
            }
            return;
        }
        Class<?> fieldType;
        if (prop.kind == ModelInfo.Kind.VALUE) {
            fieldType = ModelInfo.wrap(prop.type);
        } else if (prop.kind == ModelInfo.Kind.LIST && !prop.holdsModels()) {
            fieldType = ModelInfo.wrap(prop.elementType);
        } else {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was an object link, expected "
                    + valueType.getSimpleName() + ".");
        }
        boolean fits;
        if (ModelInfo.isIntegral(valueType)) {
            fits = ModelInfo.isIntegral(fieldType);
        } else if (ModelInfo.isFloating(valueType)) {
            fits = ModelInfo.isFloating(fieldType);
        } else {
            fits = valueType.isAssignableFrom(fieldType);
        }
        if (!fits) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + fieldType.getSimpleName() + ", expected " + valueType.getSimpleName() + ".");
        }
    }
}
