// Stand-in for Realm Java (io.realm:realm-android-library): not the real library; the reflection
// view of one model class used by the in-memory store (persisted fields, primary key, links, lists).
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The persisted fields of a model are its non-static, non-transient fields declared in the class
 * and its superclasses up to RealmObject; query field names are these Java/Kotlin field names.
 */
final class ModelInfo {

    enum Kind { VALUE, LINK, LIST }

    static final class Prop {
        final Field field;
        final String name;
        final Kind kind;
        final Class<?> type;
        /** For a list: the element class when the field's generic type names it, else Object. */
        final Class<?> elementType;

        Prop(Field field) {
            this.field = field;
            this.name = field.getName();
            this.type = field.getType();
            if (RealmList.class.isAssignableFrom(type)) {
                kind = Kind.LIST;
                elementType = elementTypeOf(field);
            } else if (RealmModel.class.isAssignableFrom(type)) {
                kind = Kind.LINK;
                elementType = null;
            } else {
                kind = Kind.VALUE;
                elementType = null;
            }
        }

        boolean holdsModels() {
            return kind == Kind.LINK
                    || (kind == Kind.LIST && (elementType == Object.class || RealmModel.class.isAssignableFrom(elementType)));
        }

        /** True when this link or list field can point at an object of the given class. */
        boolean canReference(Class<?> target) {
            if (kind == Kind.LINK) {
                return type.isAssignableFrom(target);
            }
            return kind == Kind.LIST && elementType.isAssignableFrom(target);
        }

        Object get(Object owner) {
            try {
                return field.get(owner);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot read field '" + name + "'", e);
            }
        }

        void set(Object owner, Object value) {
            try {
                field.set(owner, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot write field '" + name + "'", e);
            }
        }
    }

    private static final Map<Class<?>, ModelInfo> CACHE = new ConcurrentHashMap<>();

    final Class<?> clazz;
    final List<Prop> props;
    final Prop primaryKey;
    private final Map<String, Prop> byName;
    private final Constructor<?> constructor;

    private ModelInfo(Class<?> clazz) {
        this.clazz = clazz;
        List<Class<?>> hierarchy = new ArrayList<>();
        // This stub collects fields from every superclass between the model and RealmObject, while
        // Realm only accepts a model class that extends RealmObject directly (or implements
        // RealmModel).
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(c);
        }
        Collections.reverse(hierarchy);
        List<Prop> found = new ArrayList<>();
        Map<String, Prop> names = new LinkedHashMap<>();
        Prop key = null;
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only static, transient and synthetic fields are skipped here, so a field marked
                // @Ignore is still persisted in this stub, unlike Realm, which leaves @Ignore
                // fields out of the schema.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Prop prop = new Prop(field);
                found.add(prop);
                names.put(prop.name, prop);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    key = prop;
                }
            }
        }
        this.props = Collections.unmodifiableList(found);
        this.byName = names;
        this.primaryKey = key;
        Constructor<?> ctor;
        try {
            ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            ctor = null;
        }
        this.constructor = ctor;
    }

    static ModelInfo of(Class<?> clazz) {
        return CACHE.computeIfAbsent(clazz, ModelInfo::new);
    }

    String simpleName() {
        return clazz.getSimpleName();
    }

    Object newInstance() {
        if (constructor == null) {
            throw new IllegalArgumentException("Class '" + simpleName() + "' must have a no-arg constructor to be stored in Realm");
        }
        try {
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an instance of " + simpleName(), e);
        }
    }

    /** Resolves a field name, with dots to follow links and lists, into the chain of fields. */
    List<Prop> path(String fieldPath) {
        if (fieldPath == null || fieldPath.isEmpty()) {
            throw new IllegalArgumentException("Non-empty field name required.");
        }
        String[] parts = fieldPath.split("\\.", -1);
        List<Prop> chain = new ArrayList<>(parts.length);
        ModelInfo current = this;
        for (int i = 0; i < parts.length; i++) {
            Prop prop = current == null ? null : current.byName.get(parts[i]);
            if (prop == null) {
                throw new IllegalArgumentException("Invalid query: field '" + parts[i] + "' not found in class '"
                        + (current == null ? "?" : current.simpleName()) + "' (field path '" + fieldPath + "').");
            }
            chain.add(prop);
            if (i < parts.length - 1) {
                if (prop.kind == Kind.LINK) {
                    current = of(prop.type);
                } else if (prop.kind == Kind.LIST && prop.holdsModels() && prop.elementType != Object.class) {
                    current = of(prop.elementType);
                } else {
                    throw new IllegalArgumentException("Invalid query: field '" + prop.name + "' in field path '"
                            + fieldPath + "' is not a link to another object.");
                }
            }
        }
        return chain;
    }

    /**
     * The values a field path reaches from one object: a null link on the way gives a null value,
     * a list on the way gives one value per element.
     */
    static List<Object> valuesAt(Object row, List<Prop> chain) {
        List<Object> current = Collections.singletonList(row);
        int last = chain.size() - 1;
        for (int i = 0; i <= last; i++) {
            Prop prop = chain.get(i);
            List<Object> next = new ArrayList<>(current.size());
            for (Object owner : current) {
                if (owner == null) {
                    if (prop.kind != Kind.LIST) {
                        next.add(null);
                    }
                    continue;
                }
                Object value = prop.get(owner);
                if (prop.kind == Kind.LIST) {
                    if (value != null) {
                        next.addAll(((RealmList<?>) value).items);
                    }
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    /** Converts a primary key argument to the type of the primary key field. */
    Object coerceKey(Object key) {
        Class<?> type = wrap(primaryKey.type);
        if (key == null) {
            if (primaryKey.type.isPrimitive()) {
                throw new IllegalArgumentException("Primary key field '" + primaryKey.name + "' of '" + simpleName() + "' cannot be null");
            }
            return null;
        }
        if (type.isInstance(key)) {
            return key;
        }
        if (key instanceof Number && isIntegral(key.getClass())) {
            long value = ((Number) key).longValue();
            if (type == Long.class) {
                return value;
            } else if (type == Integer.class) {
                return (int) value;
            } else if (type == Short.class) {
                return (short) value;
            } else if (type == Byte.class) {
                return (byte) value;
            }
        }
        throw new IllegalArgumentException("Primary key field '" + primaryKey.name + "' of '" + simpleName()
                + "' is a " + primaryKey.type.getSimpleName() + ", not a " + key.getClass().getSimpleName());
    }

    /** A stored value copied so that the store and a caller never share a mutable value. */
    static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a.getClass()) && isIntegral(b.getClass())) {
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue()) == 0;
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).getTime() == ((Date) b).getTime();
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return java.util.Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a.equals(b);
    }

    /** Orders two non-null values of a comparable field type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a.getClass()) && isIntegral(b.getClass())) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Values of type " + a.getClass().getSimpleName() + " and "
                + b.getClass().getSimpleName() + " cannot be compared");
    }

    static boolean isIntegral(Class<?> c) {
        Class<?> w = wrap(c);
        return w == Long.class || w == Integer.class || w == Short.class || w == Byte.class;
    }

    static boolean isFloating(Class<?> c) {
        Class<?> w = wrap(c);
        return w == Double.class || w == Float.class;
    }

    static Class<?> wrap(Class<?> c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == long.class) {
            return Long.class;
        } else if (c == int.class) {
            return Integer.class;
        } else if (c == short.class) {
            return Short.class;
        } else if (c == byte.class) {
            return Byte.class;
        } else if (c == double.class) {
            return Double.class;
        } else if (c == float.class) {
            return Float.class;
        } else if (c == boolean.class) {
            return Boolean.class;
        } else if (c == char.class) {
            return Character.class;
        }
        return c;
    }

    private static Class<?> elementTypeOf(Field field) {
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) generic).getActualTypeArguments();
            if (args.length == 1) {
                Type arg = args[0];
                if (arg instanceof WildcardType) {
                    Type[] upper = ((WildcardType) arg).getUpperBounds();
                    arg = upper.length > 0 ? upper[0] : Object.class;
                }
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
        }
        return Object.class;
    }
}
