/*
 * Maps a SoundStreamingModel's url and ssid into a Realm SoundStreamingDB row; create makes a
 * fresh row on each call and updateSoundStreaming copies both values onto it.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.SoundStreamingDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.SoundStreamingModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;

public final class SoundStreamingMapper implements Mapper {

    private final Realm realm;

    public SoundStreamingMapper(Realm realm) {
        this.realm = realm;
    }

    /**
     * No lookup is made, so each call adds a new row rather than reusing an existing one.
     */
    public SoundStreamingDB createSoundStreaming(SoundStreamingModel o) {
        RealmModel o1 = realm.createObject(SoundStreamingDB.class);
        return (SoundStreamingDB)o1;
    }

    public SoundStreamingDB insertSoundStreaming(SoundStreamingModel o) {
        return (SoundStreamingDB)Mapper.MapperDefaults.mapOne(this, o);
    }

    /**
     * Overwrites both fields with the model's values and returns the same row.
     */
    public SoundStreamingDB updateSoundStreaming(SoundStreamingDB dbObject, SoundStreamingModel o) {
        dbObject.setUrl(o.getUrl());
        dbObject.setSsid(o.getSsid());
        return dbObject;
    }

    @Override
    public RealmObject create(INetworkModel o) {
       return createSoundStreaming((SoundStreamingModel)o);
    }

    @Override
    public RealmObject map2(INetworkModel o) {
        return insertSoundStreaming((SoundStreamingModel)o);
    }

    @Override
    public RealmObject update(RealmObject dbObject, INetworkModel o) {
        return updateSoundStreaming((SoundStreamingDB)dbObject,(SoundStreamingModel)o);
    }

}
