/*
 * Copies a network parallax model into a newly created Realm ParallaxDB object: create adds an
 * empty object, update writes the title, credit, audio, three layer URLs and the 360-view fields,
 * and map2 and mapList use the interface's shared helpers.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.ParallaxDB;
import fr.galmezo.apptourism.data.network.model.ParallaxModel;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

public final class ParallaxMapper implements Mapper<ParallaxModel, ParallaxDB> {

    private final Realm realm;

    public ParallaxMapper(Realm realm) {
        this.realm = realm;
    }

    @Override
    public ParallaxDB create(ParallaxModel o) {
        ParallaxDB parallaxDB = realm.createObject(ParallaxDB.class);
        return parallaxDB;
    }

    // delegates to the interface's default implementation
    @Override
    public ParallaxDB map2(ParallaxModel model) {
        return Mapper.MapperDefaults.mapOne(this, model);
    }

    public RealmList<ParallaxDB> mapList(List<ParallaxModel> list) {
        return Mapper.MapperDefaults.mapAll(this, list);
    }

    @Override
    public ParallaxDB update(ParallaxDB dbObject, ParallaxModel o) {
        dbObject.setTitle(o.getTitle());
        dbObject.setCredit(o.getCredit());
        dbObject.setAudioUrl(o.getUrlAudio());
        // The numbered URLs map in reverse depth: three is the foreground, two the middleground
        // and one the background.
        dbObject.setForegroundUrl(o.getUrlThree());
        dbObject.setMiddlegroundUrl(o.getUrlTwo());
        dbObject.setBackgroundUrl(o.getUrlOne());
        // The online flag becomes the 360 web-view switch, and its URL is stored beside it.
        dbObject.setWebView360(o.getOnline());
        dbObject.setWebView360Url(o.getUrlParallax());
        return dbObject;
    }
}
