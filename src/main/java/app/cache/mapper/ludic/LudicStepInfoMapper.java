/*
 * Stores a network LudicStepInfoModel as a LudicStepInfoDB with a description, an optional linked
 * POI and at most one media item. create makes an empty managed object and updateLudicStepInfo
 * fills it, building nested mappers on the Realm of the target object. The Mapper overrides cast
 * to the step info types and forward to the typed methods.
 */
package app.cache.mapper.ludic;

import app.cache.mapper.Mapper;
import app.cache.mapper.MediaMapper;
import app.cache.mapper.PoiMapper;
import app.data.model.MediaType;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepInfoDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.ludic.LudicStepInfoModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;

import java.util.Objects;

public final class LudicStepInfoMapper implements Mapper {

    private final Realm realm;

    public LudicStepInfoMapper(Realm realm) {
        this.realm = realm;
    }

    public LudicStepInfoDB createLudicStepInfo(LudicStepInfoModel o) {
        RealmModel obj = realm.createObject(LudicStepInfoDB.class);
        return (LudicStepInfoDB) obj;
    }

    public LudicStepInfoDB toDbObject(LudicStepInfoModel model) {
        return (LudicStepInfoDB) Mapper.MapperDefaults.mapOne(this, model);
    }

    public LudicStepInfoDB updateLudicStepInfo(LudicStepInfoDB dbObject, LudicStepInfoModel o) {
        // A null description throws NullPointerException before anything is written.
        String description = o.getDescription();
        Objects.requireNonNull(description);
        dbObject.setDescription(description);

        // A present POI id is resolved through findOrCreatePoiById; without an id the link is set
        // to null, which clears any earlier POI.
        Number poiId = o.getPoiId();
        PoiDB poiDb = null;
        if (poiId != null) {
            long poiId2 = poiId.longValue();
            Realm realm = dbObject.getRealm();
            poiDb = new PoiMapper(realm, null, 2, null).findOrCreatePoiById(poiId2);
        }

        dbObject.setPoi(poiDb);

        // The previous media is deleted from Realm before a new one is chosen. Photo takes
        // priority over audio, and audio over video, each mapped with its matching MediaType. A
        // model with both a photo and a video stores only the photo, as IMAGE, and a model with
        // none leaves the media null.
        RealmObject media = dbObject.getMedia();
        if (media != null) {
            media.deleteFromRealm();
        }
        MediaDB mediaDb = null;
        if (o.getPhoto() != null) {
            Realm realm2 = dbObject.getRealm();
            mediaDb = (MediaDB) ((Mapper) new MediaMapper(realm2, MediaType.IMAGE)).map2((INetworkModel) o.getPhoto());
        } else if (o.getAudio() != null) {
            Realm realm3 = dbObject.getRealm();
            mediaDb = (MediaDB) ((Mapper) new MediaMapper(realm3, MediaType.AUDIO)).map2((INetworkModel) o.getAudio());
        } else if (o.getVideo() != null) {
            Realm realm4 = dbObject.getRealm();
            mediaDb = (MediaDB) ((Mapper) new MediaMapper(realm4, MediaType.VIDEO)).map2((INetworkModel) o.getVideo());
        }
        dbObject.setMedia(mediaDb);
        return dbObject;
    }

    @Override
    public RealmObject create(INetworkModel model) {
        return createLudicStepInfo((LudicStepInfoModel) model);
    }

    @Override
    public RealmObject map2(INetworkModel model) {
        return toDbObject((LudicStepInfoModel) model);
    }

    @Override
    public RealmObject update(RealmObject dbObject, INetworkModel model) {
        LudicStepInfoDB db = (LudicStepInfoDB) dbObject;
        updateLudicStepInfo(db, (LudicStepInfoModel) model);
        return db;
    }

}
