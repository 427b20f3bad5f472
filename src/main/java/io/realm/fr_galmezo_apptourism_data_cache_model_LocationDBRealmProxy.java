/*
 * Backs a LocationDB stored in Realm: the proxy reads and writes latitude and longitude straight
 * from its row, and static helpers move objects into and out of a Realm. newProxyInstance fills
 * the shared object context with a realm and row, constructs the proxy and clears the context.
 * realm$injectObjectContext reads that context to set columnInfo and proxyState, which every
 * accessor, equals and hashCode then use. copy builds a new row with OsObjectBuilder and wraps it,
 * copyOrUpdate decides whether a copy is needed, and createDetachedCopy goes the other way to a
 * plain LocationDB.
 */
package io.realm;

import fr.galmezo.apptourism.data.cache.model.LocationDB;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Extends LocationDB, so a proxy can stand wherever a LocationDB is expected, while its overridden
 * accessors read and write the row instead of the object's own fields.
 */
public class fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy extends LocationDB
    implements RealmObjectProxy, fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxyInterface {

    // Column keys of the LocationDB table.
    static final class LocationDBColumnInfo extends ColumnInfo {

        /**
         * Column keys returned by addColumnDetails, passed to the row and table in every accessor.
         */
        long latitudeColKey;
        long longitudeColKey;
        /**
         * Passed to OsObjectBuilder in copy when a new row is built.
         */
        long maxColumnIndexValue;

        LocationDBColumnInfo(OsSchemaInfo schemaInfo) {
            // The 2 matches the two columns registered below.
            super(2);
            // Both column keys and the maximum column index are read from the LocationDB entry of
            // schemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LocationDB");
            this.latitudeColKey = addColumnDetails("latitude", "latitude", objectSchemaInfo);
            this.longitudeColKey = addColumnDetails("longitude", "longitude", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy.LocationDBColumnInfo src = (fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy.LocationDBColumnInfo) rawSrc;
            final fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy.LocationDBColumnInfo dst = (fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy.LocationDBColumnInfo) rawDst;
            dst.latitudeColKey = src.latitudeColKey;
            dst.longitudeColKey = src.longitudeColKey;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Both stay null until realm$injectObjectContext runs, and the accessors, equals and hashCode
     * dereference proxyState without a check, so a proxy is usable only after that.
     */
    private fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy.LocationDBColumnInfo columnInfo;
    private ProxyState<LocationDB> proxyState;

    fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy() {
        // After this the setters take their managed branch, which checks the realm and writes the
        // row directly.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Once proxyState is set this returns at once, so the state is built only once per proxy.
        if (proxyState != null) {
            return;
        }
        // Every value here comes from the context returned by io.realm.BaseRealm.objectContext.get(), so this must run
        // while that context holds this object's values.
        final io.realm.BaseRealm.RealmObjectContext context = io.realm.BaseRealm.objectContext.get();
        // The cast throws ClassCastException unless the context's column info is a
        // LocationDBColumnInfo.
        columnInfo = (fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy.LocationDBColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<LocationDB>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Default-value acceptance and excluded fields are copied too, and the setters consult the
        // first while construction is unfinished.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Null until realm$injectObjectContext has run.
        return proxyState;
    }

    // Creates a managed copy of the object in the given Realm.
    public static LocationDB copy(Realm realm, fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy.LocationDBColumnInfo columnInfo, LocationDB object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache keeps one managed copy per source object. The new proxy is put into it below.
        RealmObjectProxy realmObjectProxy = cache.get(object);
        if (realmObjectProxy != null) {
            return (LocationDB) realmObjectProxy;
        }

        // Both coordinates are set on the builder before createNewObject, so the new row already
        // holds them when the proxy wraps it.
        Table table = realm.getTable(LocationDB.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addDouble(columnInfo.latitudeColKey, object.realmGet$latitude());
        builder.addDouble(columnInfo.longitudeColKey, object.realmGet$longitude());

        fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy myProxy = newProxyInstance(realm, builder.createNewObject());
        // Putting the proxy in the cache lets a later call with the same cache and source object
        // return it instead of building a second row.
        cache.put(object, myProxy);

        return myProxy;
    }

    // Returns the object itself when it already belongs to this Realm, otherwise a managed copy.
    public static LocationDB copyOrUpdate(Realm realm, fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy.LocationDBColumnInfo columnInfo, LocationDB object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An unmanaged LocationDB is not a RealmObjectProxy and goes straight to the cache check
        // and copy below.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // For an object already attached to a Realm, one whose threadId differs from this Realm's is
            // refused. One with the same path is returned unchanged, with no copy.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                io.realm.BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final io.realm.BaseRealm.RealmObjectContext objectContext = io.realm.BaseRealm.objectContext.get();
        // A managed object from a different path on the same thread also reaches here and is
        // copied like an unmanaged one, unless the cache already maps it.
        RealmObjectProxy realmObjectProxy = cache.get(object);
        if (realmObjectProxy != null) {
            return (LocationDB) realmObjectProxy;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy.LocationDBColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each call builds a new LocationDBColumnInfo, so nothing is shared between calls.
        return new fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy.LocationDBColumnInfo(schemaInfo);
    }

    // Creates an unmanaged copy of the object, down to the given maximum depth.
    public static LocationDB createDetachedCopy(LocationDB realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for a null source or past maxDepth.
        if (currentDepth > maxDepth || realmObject == null) {
            // For example, with maxDepth 0 a call at depth 0 copies the object and a call at depth
            // 1 returns null.
            return null;
        }
        LocationDB unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A first visit records currentDepth with the new copy, so later visits can compare
        // against it.
        if (cachedObject == null) {
            unmanagedObject = new LocationDB();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // The cache records the shallowest depth at which each object was copied. A repeat at
            // the same or greater depth reuses the copy. A shallower one, such as depth 1 after
            // depth 3, lowers the recorded depth and refills the fields.
            if (currentDepth >= cachedObject.minDepth) {
                return (LocationDB) cachedObject.object;
            }
            unmanagedObject = (LocationDB) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
                // Both values pass through the getters, so a null column becomes a null field in
                // the copy.
                unmanagedObject.realmSet$latitude(realmObject.realmGet$latitude());
                unmanagedObject.realmSet$longitude(realmObject.realmGet$longitude());
        return unmanagedObject;
    }

    @Override
    public void realmSet$latitude(Double value) {
        // When proxyState.isUnderConstruction() holds and proxyState.getAcceptDefaultValue$realm() is false, the value is dropped without an error.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Before construction finishes, the write goes through the table by object key with a
            // trailing true flag, instead of through the row's own setters used below.
            io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.latitudeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(columnInfo.latitudeColKey, row.getObjectKey(), value, true);
            }
        } else {
            // A managed write first checks that the realm is still valid, which throws when it is
            // not.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.latitudeColKey);
            } else {
                proxyState.getRow$realm().setDouble(columnInfo.latitudeColKey, value);
            }
        }
    }

    @Override
    public Double realmGet$latitude() {
        // Validity is checked before the row is touched, so a closed realm fails here rather than
        // at the read.
        proxyState.getRealm$realm().checkIfValid();
        // This is checked before getDouble(), so the getter returns null instead of a number whenever isNull()
        // holds.
        if (proxyState.getRow$realm().isNull(columnInfo.latitudeColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.latitudeColKey);
    }

    @Override
    public void realmSet$longitude(Double value) {
        // Same two branches as realmSet$latitude, on the longitude column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.longitudeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(columnInfo.longitudeColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.longitudeColKey);
            } else {
                proxyState.getRow$realm().setDouble(columnInfo.longitudeColKey, value);
            }
        }
    }

    @Override
    public Double realmGet$longitude() {
        // Same null check as realmGet$latitude, so an empty column reads as null, not 0.0.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.longitudeColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.longitudeColKey);
    }

    @Override
    public String toString() {
        // An invalid proxy prints a placeholder without reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Prints, for example, LocationDB = proxy[{latitude:48.85},{longitude:2.35}], with null
        // for an empty column.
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
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // For example, row key 4294967297 (high half 1, low half 1) folds to 0, while key 5 stays
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a plain LocationDB never equals a proxy.
        if (o == null || fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy.class != o.getClass()) return false;

        fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy aLocationDB = (fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aLocationDB.proxyState.getRealm$realm().getPath();
        // Paths compare null-safely: two null paths count as equal, while a null and a non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLocationDB.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path, table and object key means the same stored row, whatever the coordinates.
        if (proxyState.getRow$realm().getObjectKey() != aLocationDB.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Built once when the class initializes, so getExpectedObjectSchemaInfo() always returns this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    // Describes the LocationDB table with its two nullable double columns.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The name and the property names here must match those LocationDBColumnInfo looks up, or
        // its column keys would not line up with this schema.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LocationDB", 2, 0);
        builder.addPersistedProperty("latitude", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("longitude", RealmFieldType.DOUBLE, false, false, false);
        return builder.build();
    }

    // Creates a proxy bound to the given row of the Realm.
    private static fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy newProxyInstance(io.realm.BaseRealm realm, io.realm.internal.Row row) {
        final io.realm.BaseRealm.RealmObjectContext objectContext = io.realm.BaseRealm.objectContext.get();
        // The constructor runs after the context is filled with this realm and row, and before
        // objectContext.clear().
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(LocationDB.class), false, Collections.<String>emptyList());
        // The constructor marks construction finished, so the proxy returned here is already past
        // the under-construction branch of the setters.
        fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy obj = new fr_galmezo_apptourism_data_cache_model_LocationDBRealmProxy();
        // Clearing right after construction leaves no realm or row in the shared context for the
        // next object built through it.
        objectContext.clear();
        return obj;
    }
}
