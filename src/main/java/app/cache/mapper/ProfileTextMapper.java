/*
 * Maps a ProfileTextModel, a default text plus per-profile texts, into a Realm ProfileTextDB row.
 * create makes a new row with no key on each call, and updateProfileText sets the default text and
 * replaces the value list with one ProfileTextValueDB per entry of the model's customs map.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.ProfileTextDB;
import fr.galmezo.apptourism.data.cache.model.ProfileTextValueDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.ProfileTextModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ProfileTextMapper implements Mapper {

    private final Realm realm;

    public ProfileTextMapper(Realm realm) {
        this.realm = realm;
    }

    /**
     * Creates a managed value row without a primary key, so each call adds a new row tagged with
     * the given profile id.
     */
    private ProfileTextValueDB createTextValue(long profileId, String value) {
        ProfileTextValueDB textValue = realm.createObject(ProfileTextValueDB.class);
        textValue.setProfileType(profileId);
        textValue.setText(value);

        return textValue;
    }

    /**
     * Returns a new empty row; its content is written afterwards by updateProfileText.
     */
    public ProfileTextDB createProfileText(ProfileTextModel o) {
        RealmModel o1 = realm.createObject(ProfileTextDB.class);
        return (ProfileTextDB)o1;
    }

    public ProfileTextDB insertProfileText(ProfileTextModel o) {
        return (ProfileTextDB)Mapper.MapperDefaults.mapOne(this, o);
    }

    @Override
    public RealmObject create(INetworkModel o) {
       return createProfileText((ProfileTextModel)o);
    }

    @Override
    public RealmObject map2(INetworkModel o) {
        return insertProfileText((ProfileTextModel)o);
    }

    @Override
    public RealmObject update(RealmObject dbObject, INetworkModel o) {
        return updateProfileText((ProfileTextDB)dbObject,(ProfileTextModel)o);
    }

    /**
     * Each customs entry becomes one value row: an entry mapping 2 to a text gives a row with
     * profile type 2 and that text. A null customs map leaves the value list empty after the
     * clear.
     */
    public ProfileTextDB updateProfileText(ProfileTextDB dbObject, ProfileTextModel o) {
        HashMap<Long, String> customs = o.getCustoms();
        Iterable entries = customs!=null? customs.entrySet() :null;
        Collection values;

        if (entries != null) {
            // collectionSizeOrDefault only sizes the list up front, using 10 when the entries'
            // size is not known.
            values = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) entries, 10));
            for (Map.Entry profileId : (Iterable<Map.Entry>) entries) {
                long key = (long)((Long)profileId.getKey());
                String value = (String)profileId.getValue();
                values.add(createTextValue(key, value));
            }
        } else {
            values = null;
        }
        dbObject.setDefaultText(o.getDefault());
        dbObject.getValues().clear();
        if (values!=null) dbObject.getValues().addAll(values);
        return dbObject;
    }

}
