/*
 * Copies a network PoiModel into the Realm-cached PoiDB row that shares its id, creating that row
 * when none exists yet. create finds or creates the row by id, update overwrites its scalar fields
 * and rebuilds every related object, and map2, insertPoi and insertPois route through the shared
 * Mapper.MapperDefaults helpers. Objects held by the row (texts, openings, media, contact,
 * cross-sellings, notification, region, sound streaming, quiz, parallaxes) are deleted and
 * re-mapped by their own mappers, while taxonomies, themes and the partner are linked by id. Realm
 * allows createObject and deletes only inside a write transaction, so callers must have one open.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.ContactDB;
import fr.galmezo.apptourism.data.cache.model.CriteriaDesireDB;
import fr.galmezo.apptourism.data.cache.model.CriteriaProfileDB;
import fr.galmezo.apptourism.data.cache.model.CrossSellingDB;
import fr.galmezo.apptourism.data.cache.model.NotificationDB;
import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.ProfileTextDB;
import fr.galmezo.apptourism.data.cache.model.QuizDB;
import fr.galmezo.apptourism.data.cache.model.RegionDB;
import fr.galmezo.apptourism.data.cache.model.SoundStreamingDB;
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.data.cache.model.ThemeDB;
import fr.galmezo.apptourism.data.network.model.CrossSellingModel;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.OpeningModel;
import fr.galmezo.apptourism.data.network.model.PoiModel;

import app.cache.quiz.QuizCacheMapper;
import app.main.core.data.content.ItemType;
import app.data.model.MediaType;
import app.core.util.NetworkModelKt;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PoiMapper implements Mapper {

    /**
     * Realm used for the id lookup and for creating rows; the child mappers in updateFields are
     * instead given the realm of the row being updated.
     */
    private final Realm realm;
    /**
     * Written to each updated row through setUpdate; when null, the row keeps whatever update
     * value it already had.
     */
    private final Date date;

    public PoiMapper(Realm realm, Date date) {
        this.realm = realm;
        this.date = date;
    }

    /**
     * Creates a managed PoiDB whose primary key is id; Realm rejects a second object with the same
     * key, so callers query first.
     */
    private PoiDB createPoi(long id) {
        RealmModel o = realm.createObject(PoiDB.class, id);
        return (PoiDB)o;
    }

    /**
     * The model's id must be set: checkNotNull throws NullPointerException on a null id before any
     * query runs.
     */
    public PoiDB findOrCreatePoi(PoiModel o) {
        Long id = o.getId();
        Intrinsics.checkNotNull(id);
        PoiDB poi = queryPoi(id);
        if (poi == null) {
            Long id2 = o.getId();
            Intrinsics.checkNotNull(id2);
            poi = createPoi(id2);
        }
        return poi;
    }

    /**
     * Returns the first PoiDB whose id field equals id, or null when the cache holds none.
     */
    public final PoiDB queryPoi(long id) {
        RealmQuery query = realm.where(PoiDB.class);
        query.equalTo("id", id);
        return (PoiDB)query.findFirst();
    }

    @Override
    public RealmObject create(INetworkModel o) {
       return findOrCreatePoi((PoiModel)o);
    }

    @Override
    public PoiDB map2(INetworkModel o) {
        return insertPoi((PoiModel)o);
    }

    @Override
    public RealmObject update(RealmObject dbObject, INetworkModel o) {
        return updateFields((PoiDB)dbObject,(PoiModel)o);
    }

    /**
     * Same query-then-create path as findOrCreatePoi, for callers that have only the id.
     */
    public final PoiDB findOrCreatePoiById(long id) {
        PoiDB o = queryPoi(id);
        if (o == null) {
            o = createPoi(id);
        }
        return o;
    }

    public PoiDB insertPoi(PoiModel o) {
        return (PoiDB)Mapper.MapperDefaults.mapOne(this, o);
    }

    public RealmList<PoiDB> insertPois(List<PoiModel> list) {
        return Mapper.MapperDefaults.mapAll(this, list);
    }

    /**
     * Overwrites the row with the model's values and returns that same row; every link list and
     * held object is reset first, so nothing from an earlier sync remains unless the model sends
     * it again.
     */
    public PoiDB updateFields(PoiDB dbObject, PoiModel o) {
        if (date != null) dbObject.setUpdate(date);
        dbObject.setTitle(o.getTitle());
        Integer isEvent = o.isEvent();
        // Only the integer 1 marks an event: null, 0 or 2 all store false.
        dbObject.setEvent(isEvent != null && isEvent == 1);
        dbObject.setPrice(o.getPrice());
        dbObject.setPriceInfo(o.getPriceInfo());
        dbObject.setDuration(o.getDuration());
        dbObject.setLatitude(o.getLatitude());
        dbObject.setLongitude(o.getLongitude());
        dbObject.setAccess(o.getAccess());
        Integer highlighted = o.getHighlighted();
        dbObject.setHighlighted(highlighted != null && highlighted == 1);
        Integer weather = o.getWeather();
        // The flag is inverted: weather 1 stores false, while null or any other value, for example
        // 0, stores true.
        dbObject.setWeatherSensitive(weather == null || weather != 1);
        Boolean hiddenInListing = o.getHiddenInListing();
        // hiddenInListing has no default; a model without it makes checkNotNull throw
        // NullPointerException after the earlier setters have already run.
        Intrinsics.checkNotNull(hiddenInListing);
        dbObject.setHiddenInListing(hiddenInListing);

        // The previous description is removed before a fresh one is mapped, so each sync replaces
        // the text object rather than adding another beside it.
        ProfileTextDB description = dbObject.getDescriptions();
        if (description != null) description.deleteOnCascade();
        Realm descriptionsRealm = dbObject.getRealm();
        dbObject.setDescriptions((ProfileTextDB)new ProfileTextMapper(descriptionsRealm).map2((INetworkModel)o.getDescription()));

        ProfileTextDB anecdotes = dbObject.getAnecdotes();
        if (anecdotes != null) anecdotes.deleteOnCascade();
        Realm anecdotesRealm = dbObject.getRealm();
        dbObject.setAnecdotes((ProfileTextDB)new ProfileTextMapper(anecdotesRealm).map2((INetworkModel)o.getAnecdote()));

        // deleteAllFromRealm removes the old opening objects themselves, not just the links; if
        // the model has no openings the list stays empty.
        dbObject.getOpenings().deleteAllFromRealm();
        Iterable openings = o.getOpenings();
        if (openings != null) {
            // Openings failing isValidModel are dropped, so three sent openings with one invalid
            // yield two stored.
            List<OpeningModel> validOpenings = new ArrayList<>();
            for (Object e : openings) {
                if (NetworkModelKt.isValidModel(((OpeningModel) e))) {
                    validOpenings.add((OpeningModel) e);
                }
            }
            for (OpeningModel o1: validOpenings) {
                Realm openingRealm = dbObject.getRealm();
                dbObject.getOpenings().add((OpeningDB)new OpeningMapper(openingRealm).map2(o1));
            }
        }

        // Photos, videos and audios are each emptied from Realm and rebuilt by a MediaMapper set
        // to the matching MediaType.
        dbObject.getPhotos().deleteAllFromRealm();
        Realm photosRealm = dbObject.getRealm();
        dbObject.setPhotos(new MediaMapper(photosRealm, MediaType.IMAGE).mapMediaList(o.getPhotos()));

        dbObject.getVideos().deleteAllFromRealm();
        Realm videosRealm = dbObject.getRealm();
        dbObject.setVideos(new MediaMapper(videosRealm, MediaType.VIDEO).mapMediaList(o.getVideos()));

        dbObject.getAudios().deleteAllFromRealm();
        Realm audiosRealm = dbObject.getRealm();
        dbObject.setAudios(new MediaMapper(audiosRealm, MediaType.AUDIO).mapMediaList(o.getAudios()));
        // The old contact is deleted outright before the new one is mapped.
        RealmObject contact1 = dbObject.getContact();
        if (contact1 != null) contact1.deleteFromRealm();
        Realm contactRealm = dbObject.getRealm();
        dbObject.setContact((ContactDB)new ContactMapper(contactRealm).map2(((INetworkModel)o.getContact())));

        // clear only unlinks the taxonomy rows, which are looked up rather than created; ids with
        // no taxonomy under the POI type code are skipped.
        dbObject.getTypes().clear();

        Iterable typeIds = o.getTypeIds();
        if (typeIds != null) {
            for (Number typeId: (Iterable<Number>) typeIds ) {
                Realm typeRealm = dbObject.getRealm();
                TaxonomyDB taxonomyDB = new TaxonomyMapper(
                        typeRealm,
                        ItemType.POI_TYPE.getCode())
                        .findTaxonomy(typeId.longValue());
                if (taxonomyDB != null)
                    dbObject.getTypes().add(taxonomyDB);
            }
        }
        // Profiles and desires store one criteria object per id carrying only that id, with no
        // lookup, so every sent id is kept.
        dbObject.getProfiles().clear();
        Iterable profileIds = o.getProfileIds();
        if (profileIds != null)
            for (Number profileId : (Iterable<Number>) profileIds) {
                CriteriaProfileDB cr = new CriteriaProfileDB();
                cr.setId(profileId.longValue());
                dbObject.getProfiles().add(cr);
            }

        dbObject.getDesires().clear();
        Iterable desireIds = o.getDesireIds();
        if (desireIds != null)
            for (Number desireId: (Iterable<Number>) desireIds) {
                CriteriaDesireDB cr = new CriteriaDesireDB();
                cr.setId(desireId.longValue());
                dbObject.getDesires().add(cr);
            }

        // Mobility links work like types but search under the mobility type code.
        dbObject.getMobilities().clear();

        Iterable mobilityIds = o.getMobilityIds();
        if (mobilityIds != null) {
            for (Number mobilityId : (Iterable<Number>) mobilityIds ) {
                Realm mobilityRealm = dbObject.getRealm();
                    TaxonomyDB taxonomyDB = new TaxonomyMapper(
                            mobilityRealm,
                            ItemType.MOBILITY_TYPE.getCode())
                            .findTaxonomy(mobilityId.longValue());
                    if (taxonomyDB != null)
                        dbObject.getMobilities().add(taxonomyDB);
                }
        }

        // A null partner id sets the partner to null, clearing any earlier link; otherwise the
        // partner row is found or created by id.
        Number partnerId = o.getPartnerId();
        PartnerDB partnerDB = null;
        if (partnerId!=null)
        {
            Realm partnerRealm = dbObject.getRealm();
            partnerDB = new PartnerMapper(partnerRealm, null).findOrCreate(partnerId.longValue());

        }
        dbObject.setPartner(partnerDB);

        // Themes are looked up by id and ids with no matching theme are skipped.
        dbObject.getThemes().clear();
        Iterable themeIds = o.getThemeIds();
        if (themeIds!=null) {
            for (Number themeId : (Iterable<Number>) themeIds ) {
                Realm themeRealm = dbObject.getRealm();
                ThemeDB theme = new ThemeMapper(themeRealm).findTheme(themeId.longValue());
                if (theme !=null)
                    dbObject.getThemes().add(theme);
            }
        }

        // Cross-sellings are deleted and rebuilt from every model in the list, with no
        // isValidModel filter as used for openings.
        dbObject.getCrossSellings().deleteAllFromRealm();
        Iterable crossSellings = o.getCrossSellings();
        if (crossSellings!=null) {
            for (CrossSellingModel model : ((Iterable<CrossSellingModel>)crossSellings)) {
                dbObject.getCrossSellings().add((CrossSellingDB)new CrossSellingMapper(dbObject.getRealm()).map2((INetworkModel)model));
            }
        }

        // Notification, region and sound streaming are each deleted and replaced by an object
        // freshly mapped from the model.
        NotificationDB notifDB = dbObject.getNotification();
        if (notifDB!=null) notifDB.deleteOnCascade();
        Realm notificationRealm = dbObject.getRealm();
        dbObject.setNotification((NotificationDB)new NotificationMapper(notificationRealm).map2(((INetworkModel)o.getNotification())));

        RealmObject regionDB = dbObject.getRegion();
        if (regionDB!=null) regionDB.deleteFromRealm();
        Realm regionRealm = dbObject.getRealm();
        dbObject.setRegion((RegionDB)new RegionMapper(regionRealm).map2(((INetworkModel)o.getRegion())));

        RealmObject s = dbObject.getSoundStreaming();
        if (s!=null) s.deleteFromRealm();
        Realm soundStreamingRealm = dbObject.getRealm();
        dbObject.setSoundStreaming((SoundStreamingDB) new SoundStreamingMapper(soundStreamingRealm).map2((INetworkModel)o.getSoundStreaming()));

        // The old quiz is removed in every case; a new one is mapped only when the model's quiz
        // passes isValidModel, otherwise the link is set to null.
        QuizDB quiz = dbObject.getQuiz();
        if (quiz != null) quiz.deleteOnCascade();
        QuizDB newQuiz = null;
        if (NetworkModelKt.isValidModel(o.getQuiz())) {
            Realm quizRealm = dbObject.getRealm();
            newQuiz = (QuizDB)new QuizCacheMapper(quizRealm).map2(o.getQuiz());
        }
        dbObject.setQuiz(newQuiz);

        Boolean isquizforKids = o.getQuizForKids();
        // A missing quizForKids value is stored as false.
        dbObject.setQuizforkids(isquizforKids != null ? isquizforKids : false);

        dbObject.setNbComments(o.getNbComments());
        dbObject.setRating(o.getRating());
        // Parallax entries are deleted from Realm and rebuilt from the model's list.
        dbObject.getParallaxList().deleteAllFromRealm();
        Realm parallaxRealm = dbObject.getRealm();
        dbObject.setParallaxList(new ParallaxMapper(parallaxRealm).mapList(o.getParallaxes()));
        return dbObject;
    }

    // Default-argument constructor: when bit 2 of the mask is set, no update date is applied
    public PoiMapper(Realm realm, Date date, int mask, DefaultConstructorMarker marker) {
        this(realm, (mask & 2) != 0 ? null : date);
    }

}
