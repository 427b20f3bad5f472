/*
 * Maps media network models to new Realm rows and tags each row with the media type the mapper was
 * built for. mapMedia and mapMediaList go through MapperDefaults, which calls create to add an
 * unkeyed row and then update, which runs applyModel. Image URLs get a width parameter whose value
 * is read from the screen once per mapper instance, on first use.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.MediaModel;

import app.data.model.MediaType;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MediaMapper implements Mapper {
    private final Realm realm;
    private final MediaType mediaType;
    /**
     * Lazy holder for the ScreenWidth value, so the display metrics are read only when an image is
     * mapped.
     */
    private final Lazy maxWidthDelegate;

    public MediaMapper(Realm realm, MediaType type) {
        this.realm = realm;
        this.mediaType = type;
        this.maxWidthDelegate = LazyKt.lazy(ScreenWidth.INSTANCE);
    }

    private final String getMaxWidth() {
        return (String) this.maxWidthDelegate.getValue();
    }

    public MediaDB createMedia(MediaModel o) {
        RealmModel newRealmModel = this.realm.createObject(MediaDB.class);
        return (MediaDB) newRealmModel;
    }

    public MediaDB mapMedia(MediaModel o) {
        return (MediaDB) MapperDefaults.mapOne(this, o);
    }

    @Override
    public RealmObject create(INetworkModel model) {
        return createMedia((MediaModel) model);
    }

    @Override
    public RealmObject map2(INetworkModel model) {
        return mapMedia((MediaModel) model);
    }

    @Override
    public RealmObject update(RealmObject object, INetworkModel model) {
        MediaDB db = (MediaDB) object;
        applyModel(db, (MediaModel) model);
        return db;
    }

    public RealmList<MediaDB> mapMediaList(List<MediaModel> list) {
        return MapperDefaults.mapAll(this, list);
    }

    public MediaDB applyModel(MediaDB dbObject, MediaModel o) {
        // Only images get the width appended. With url "a.jpg" on a 720-pixel-wide screen this
        // stores "a.jpg?width=720", and on a 1440-pixel screen it stores "a.jpg?width=1080"; other
        // types keep the url unchanged.
        dbObject.setUrl(this.mediaType == MediaType.IMAGE ? o.getUrl() + "?width=" + getMaxWidth() : o.getUrl());
        dbObject.setTitle(o.getTitle());
        dbObject.setThumbnail(o.getThumbnail());
        dbObject.setCredit(o.getCredit());
        // The stored type comes from the mapper and not from the model, so all media mapped by one
        // instance share one code.
        dbObject.setType(this.mediaType.getCode());
        return dbObject;
    }
}
