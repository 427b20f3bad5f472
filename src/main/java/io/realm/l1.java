package io.realm;

import fr.galmezo.apptourism.data.cache.model.LocationDB;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.c_2;
import io.realm.internal.n;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class l1 extends LocationDB
    implements n, m1 {

    // Column keys of the LocationDB table.
    static final class a extends c_2 {

        long f;
        long g;
        long e;

        a(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("LocationDB");
            this.f = a("latitude", "latitude", objectSchemaInfo);
            this.g = a("longitude", "longitude", objectSchemaInfo);
            this.e = objectSchemaInfo.c();
        }

        @Override
        protected final void b(c_2 rawSrc, c_2 rawDst) {
            final l1.a src = (l1.a) rawSrc;
            final l1.a dst = (l1.a) rawDst;
            dst.f = src.f;
            dst.g = src.g;
            dst.e = src.e;
        }
    }

    private l1.a a_4;
    private w<LocationDB> b;

    l1() {
        b.p();
    }

    @Override
    public void a() {
        // Once b is set this returns at once, so the state is built only once per proxy.
        if (b != null) {
            return;
        }
        // Every value here comes from the context returned by io.realm.a.l.get(), so this must run
        // while that context holds this object's values.
        final io.realm.a.e_2 context = io.realm.a.l.get();
        a_4 = (l1.a) context.c();
        b = new w<LocationDB>(this);
        b.r(context.e());
        b.s(context.f());
        b.o(context.b());
        b.q(context.d());
    }

    @Override
    public w<?> b() {
        return b;
    }

    // Creates a managed copy of the object in the given Realm.
    public static LocationDB c(x realm, l1.a columnInfo, LocationDB object, boolean update, Map<d0, n> cache, Set<m> flags) {
        // The cache keeps one managed copy per source object. The new proxy is put into it below.
        n realmObjectProxy = cache.get(object);
        if (realmObjectProxy != null) {
            return (LocationDB) realmObjectProxy;
        }

        Table table = realm.I0(LocationDB.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.u(columnInfo.f, object.realmGet$latitude());
        builder.u(columnInfo.g, object.realmGet$longitude());

        l1 myProxy = i(realm, builder.j0());
        cache.put(object, myProxy);

        return myProxy;
    }

    // Returns the object itself when it already belongs to this Realm, otherwise a managed copy.
    public static LocationDB d(x realm, l1.a columnInfo, LocationDB object, boolean update, Map<d0, n> cache, Set<m> flags) {
        if (object instanceof n) {
            n proxy = (n) object;
            // For an object already attached to a Realm, one whose e differs from this Realm's is
            // refused. One with the same path is returned unchanged, with no copy.
            if (proxy.b().f() != null) {
                io.realm.a otherRealm = proxy.b().f();
                if (otherRealm.e != realm.e) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final io.realm.a.e_2 objectContext = io.realm.a.l.get();
        n realmObjectProxy = cache.get(object);
        if (realmObjectProxy != null) {
            return (LocationDB) realmObjectProxy;
        }
        return c(realm, columnInfo, object, update, cache, flags);
    }

    public static l1.a e(OsSchemaInfo schemaInfo) {
        return new l1.a(schemaInfo);
    }

    // Creates an unmanaged copy of the object, down to the given maximum depth.
    public static LocationDB f(LocationDB realmObject, int currentDepth, int maxDepth, Map<d0, n.a<d0>> cache) {
        // Returns null for a null source or past maxDepth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        LocationDB unmanagedObject;
        n.a<d0> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new LocationDB();
            cache.put(realmObject, new n.a<d0>(currentDepth, unmanagedObject));
        } else {
            // The cache records the shallowest depth at which each object was copied. A repeat at
            // the same or greater depth reuses the copy. A shallower one, such as depth 1 after
            // depth 3, lowers the recorded depth and refills the fields.
            if (currentDepth >= cachedObject.a) {
                return (LocationDB) cachedObject.b;
            }
            unmanagedObject = (LocationDB) cachedObject.b;
            cachedObject.a = currentDepth;
        }
                unmanagedObject.realmSet$latitude(realmObject.realmGet$latitude());
                unmanagedObject.realmSet$longitude(realmObject.realmGet$longitude());
        return unmanagedObject;
    }

    @Override
    public void realmSet$latitude(Double value) {
        // When b.i() holds and b.d() is false, the value is dropped without an error.
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            io.realm.internal.p row = b.g();
            if (value == null) {
                row.j().N(a_4.f, row.g(), true);
            } else {
                row.j().J(a_4.f, row.g(), value, true);
            }
        } else {
            b.f().b();
            if (value == null) {
                b.g().y(a_4.f);
            } else {
                b.g().J(a_4.f, value);
            }
        }
    }

    @Override
    public Double realmGet$latitude() {
        b.f().b();
        // This is checked before B(), so the getter returns null instead of a number whenever t()
        // holds.
        if (b.g().t(a_4.f)) {
            return null;
        }
        return b.g().B(a_4.f);
    }

    @Override
    public void realmSet$longitude(Double value) {
        if (b.i()) {
            if (!b.d()) {
                return;
            }
            io.realm.internal.p row = b.g();
            if (value == null) {
                row.j().N(a_4.g, row.g(), true);
            } else {
                row.j().J(a_4.g, row.g(), value, true);
            }
        } else {
            b.f().b();
            if (value == null) {
                b.g().y(a_4.g);
            } else {
                b.g().J(a_4.g, value);
            }
        }
    }

    @Override
    public Double realmGet$longitude() {
        b.f().b();
        if (b.g().t(a_4.g)) {
            return null;
        }
        return b.g().B(a_4.g);
    }

    @Override
    public String toString() {
        // An invalid proxy prints a placeholder without reading its row.
        if (!f0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LocationDB = proxy[");
        stringBuilder.append("{latitude:");
        stringBuilder.append(realmGet$latitude() != null ? realmGet$latitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(realmGet$longitude() != null ? realmGet$longitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Like equals, this uses the Realm path, table name and row key, not the coordinates, so
        // two proxies of one row hash alike. The long row key is folded by xoring its high and low
        // halves.
        String realmName = b.f().getPath();
        String tableName = b.g().j().r();
        long rowIndex = b.g().g();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a plain LocationDB never equals a proxy.
        if (o == null || l1.class != o.getClass()) return false;

        l1 aLocationDB = (l1)o;

        String path = b.f().getPath();
        String otherPath = aLocationDB.b.f().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.g().j().r();
        String otherTableName = aLocationDB.b.g().j().r();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.g().g() != aLocationDB.b.g().g()) return false;

        return true;
    }

    /**
     * Built once when the class initializes, so h() always returns this same instance.
     */
    private static final OsObjectSchemaInfo c = g();

    public static OsObjectSchemaInfo h() {
        return c;
    }

    // Describes the LocationDB table with its two nullable double columns.
    private static OsObjectSchemaInfo g() {
        final OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("LocationDB", 2, 0);
        builder.b("latitude", RealmFieldType.DOUBLE, false, false, false);
        builder.b("longitude", RealmFieldType.DOUBLE, false, false, false);
        return builder.d();
    }

    // Creates a proxy bound to the given row of the Realm.
    private static l1 i(io.realm.a realm, io.realm.internal.p row) {
        final io.realm.a.e_2 objectContext = io.realm.a.l.get();
        // The constructor runs after the context is filled with this realm and row, and before
        // objectContext.a().
        objectContext.g(realm, row, realm.v().e(LocationDB.class), false, Collections.<String>emptyList());
        l1 obj = new l1();
        objectContext.a();
        return obj;
    }
}
