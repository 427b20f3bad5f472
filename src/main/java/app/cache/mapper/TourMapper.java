/*
 * Maps a network TourModel onto the cached TourDB with the same id in a Realm, creating the record
 * when absent and then rewriting all of its fields. copyFields does most of the work. For each
 * owned child (texts, openings, media, contact, steps, cross-sellings, notification, region,
 * parallaxes) it deletes the old Realm objects first, then builds replacements with the matching
 * child mapper. Links to shared taxonomies and themes are only unlinked and relinked, and the
 * partner link is reset from the model's partner id. convert and convertList pass models through
 * the shared Mapper defaults with this mapper, and every write needs an open write transaction.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.ContactDB;
import fr.galmezo.apptourism.data.cache.model.CriteriaDesireDB;
import fr.galmezo.apptourism.data.cache.model.CriteriaProfileDB;
import fr.galmezo.apptourism.data.cache.model.CrossSellingDB;
import fr.galmezo.apptourism.data.cache.model.ItineraryDB;
import fr.galmezo.apptourism.data.cache.model.NotificationDB;
import fr.galmezo.apptourism.data.cache.model.ProfileTextDB;
import fr.galmezo.apptourism.data.cache.model.RegionDB;
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.data.cache.model.ThemeDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicContentDB;
import fr.galmezo.apptourism.data.network.model.CrossSellingModel;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.TourModel;
import fr.galmezo.apptourism.data.network.model.ludic.LudicContentModel;

import app.cache.mapper.ludic.LudicContentMapper;
import app.data.model.MediaType;
import app.main.core.data.content.ItemType;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class TourMapper implements Mapper {
  private final Realm realm;
  /**
   * When non-null, this is written as the update date of every tour this mapper copies. Null keeps
   * each record's existing date.
   */
  private final Date updateDate;

  public TourMapper(Realm realm, Date date) {
    this.realm = realm;
    this.updateDate = date;
  }

  private final TourDB createTour(long id) {
    RealmModel created = this.realm.createObject(TourDB.class, id);
    return (TourDB) created;
  }

  /**
   * Looks up by id before creating, because Realm refuses a second object with the same primary
   * key. A null model id throws when it is unboxed.
   */
  public TourDB getOrCreate(TourModel tourModel) {
    Long id = tourModel.getId();
    TourDB findById = findById(id.longValue());
    if (findById == null) {
      RealmModel created = this.realm.createObject(TourDB.class, tourModel.getId());
      findById = (TourDB) created;
    }
    return findById;
  }

  public final TourDB findById(long id) {
    RealmQuery query = this.realm.where(TourDB.class);
    query.equalTo("id", id);
    return (TourDB) query.findFirst();
  }

  @Override // app.cache.mapper.Mapper
  public RealmObject create(INetworkModel model) {
    return getOrCreate((TourModel) model);
  }

  @Override // app.cache.mapper.Mapper
  public RealmObject map2(INetworkModel model) {
    return convert((TourModel) model);
  }

  @Override // app.cache.mapper.Mapper
  public RealmObject update(RealmObject dbObject, INetworkModel model) {
    TourDB tourDB = (TourDB) dbObject;
    copyFields(tourDB, (TourModel) model);
    return tourDB;
  }

  /**
   * Same find-then-create rule as getOrCreate, for callers that hold only an id.
   */
  public final TourDB findOrCreate(long id) {
    TourDB findById = findById(id);
    return findById != null ? findById : createTour(id);
  }

  public TourDB convert(TourModel tourModel) {
    return (TourDB) Mapper.MapperDefaults.mapOne(this, tourModel);
  }

  /**
   * The mask marks omitted arguments. With bit value 2 set the date is dropped, so i = 2 gives a
   * null date and i = 0 keeps the one passed.
   */
  public TourMapper(Realm realm, Date date, int i, DefaultConstructorMarker marker) {
    this(realm, (i & 2) != 0 ? null : date);
  }

  public RealmList<TourDB> convertList(List<TourModel> list) {
    return Mapper.MapperDefaults.mapAll(this, list);
  }

  public final TourDB copyFields(TourDB tourDB, TourModel tourModel) {
    Date date = this.updateDate;
    if (date != null) {
      tourDB.setUpdate(date);
    }
    tourDB.setTitle(tourModel.getTitle());
    tourDB.setDuration(tourModel.getDuration());
    tourDB.setLength(tourModel.getDistance());
    tourDB.setLatitude(tourModel.getLatitude());
    tourDB.setLongitude(tourModel.getLongitude());
    tourDB.setAccess(tourModel.getAccess());
    // Only the value 1 marks a highlight. Null, 0 or any other number stores false.
    tourDB.setHighlighted(tourModel.getHighlighted() != null && tourModel.getHighlighted().intValue() == 1);
    Integer weather = tourModel.getWeather();
    // The flag is inverted against the model: weather 1 stores false, while null, 0 or any other
    // value stores true.
    tourDB.setWeatherSensitive(weather == null || weather.intValue() != 1);
    tourDB.setIndoorUrl(tourModel.getIndoor());
    // The old text object is cascade-deleted before its link is replaced. Once the new value is
    // set, the old one could no longer be reached through the tour.
    ProfileTextDB descriptions = tourDB.getDescriptions();
    if (descriptions != null) {
      descriptions.deleteOnCascade();
    }
    // Child mappers take tourDB.getRealm(), so replacements are created in the realm that owns the
    // tour.
    Realm realm2 = tourDB.getRealm();
    tourDB.setDescriptions((ProfileTextDB) new ProfileTextMapper(realm2).map2((INetworkModel) tourModel.getDescription()));
    ProfileTextDB anecdotes = tourDB.getAnecdotes();
    if (anecdotes != null) {
      anecdotes.deleteOnCascade();
    }
    Realm realm3 = tourDB.getRealm();
    tourDB.setAnecdotes((ProfileTextDB) new ProfileTextMapper(realm3).map2((INetworkModel) tourModel.getAnecdote()));
    // deleteAllFromRealm removes the listed objects from the realm, not just from the list, so
    // replaced openings do not stay behind unlinked. The same delete-then-set order repeats for
    // photos, videos and audios.
    tourDB.getOpenings().deleteAllFromRealm();
    Realm realm4 = tourDB.getRealm();
    tourDB.setOpenings(new OpeningMapper(realm4).mapList(tourModel.getOpenings()));
    tourDB.getPhotos().deleteAllFromRealm();
    Realm realm5 = tourDB.getRealm();
    tourDB.setPhotos(new MediaMapper(realm5, MediaType.IMAGE).mapMediaList(tourModel.getPhotos()));
    tourDB.getVideos().deleteAllFromRealm();
    Realm realm6 = tourDB.getRealm();
    tourDB.setVideos(new MediaMapper(realm6, MediaType.VIDEO).mapMediaList(tourModel.getVideos()));
    tourDB.getAudios().deleteAllFromRealm();
    Realm realm7 = tourDB.getRealm();
    tourDB.setAudios(new MediaMapper(realm7, MediaType.AUDIO).mapMediaList(tourModel.getAudios()));
    // The contact is removed with deleteFromRealm rather than a cascade before a new one is mapped
    // from the model.
    RealmObject contact = tourDB.getContact();
    if (contact != null) {
      contact.deleteFromRealm();
    }
    Realm realm8 = tourDB.getRealm();
    tourDB.setContact((ContactDB) new ContactMapper(realm8).map2((INetworkModel) tourModel.getContact()));
    // Types are shared taxonomy records, so the list is only cleared, not deleted. Ids with no
    // taxonomy under the tour-type code are skipped.
    tourDB.getTypes().clear();
    Iterable<? extends Number> typeIds = tourModel.getTypeIds();
    if (typeIds != null) {
      for (Number number : typeIds) {
        long longValue = number.longValue();
        Realm realm9 = tourDB.getRealm();
        TaxonomyDB findTaxonomy = new TaxonomyMapper(realm9, ItemType.TOUR_TYPE.getCode()).findTaxonomy(longValue);
        if (findTaxonomy != null) {
          tourDB.getTypes().add(findTaxonomy);
        }
      }
    }
    // Each profile id becomes a new CriteriaProfileDB object carrying only that id, added to the
    // tour's list.
    tourDB.getProfiles().clear();
    Iterable<? extends Number> profileIds = tourModel.getProfileIds();
    if (profileIds != null) {
      for (Number number2 : profileIds) {
        long longValue2 = number2.longValue();
        CriteriaProfileDB criteriaProfileDB = new CriteriaProfileDB();
        criteriaProfileDB.setId(longValue2);
        tourDB.getProfiles().add(criteriaProfileDB);
      }
    }
    tourDB.getDesires().clear();
    Iterable<? extends Number> desireIds = tourModel.getDesireIds();
    if (desireIds != null) {
      for (Number number3 : desireIds) {
        long longValue3 = number3.longValue();
        CriteriaDesireDB criteriaDesireDB = new CriteriaDesireDB();
        criteriaDesireDB.setId(longValue3);
        tourDB.getDesires().add(criteriaDesireDB);
      }
    }
    // Like types, mobilities are cleared and relinked. Only ids found under the mobility-type code
    // are kept.
    tourDB.getMobilities().clear();
    Iterable<? extends Number> mobilityIds = tourModel.getMobilityIds();
    if (mobilityIds != null) {
      for (Number number4 : mobilityIds) {
        long longValue4 = number4.longValue();
        Realm realm10 = tourDB.getRealm();
        TaxonomyDB findTaxonomy2 = new TaxonomyMapper(realm10, ItemType.MOBILITY_TYPE.getCode()).findTaxonomy(longValue4);
        if (findTaxonomy2 != null) {
          tourDB.getMobilities().add(findTaxonomy2);
        }
      }
    }
    // A partner id links the partner found or created for that id. No id clears the link.
    tourDB.setPartner(tourModel.getPartnerId() != null ? new PartnerMapper(tourDB.getRealm(), null).findOrCreate(tourModel.getPartnerId()) : null);
    // Missing themes are skipped, so the list can end up shorter than themeIds.
    tourDB.getThemes().clear();
    Iterable<? extends Number> themeIds = tourModel.getThemeIds();
    if (themeIds != null) {
      for (Number number5 : themeIds) {
        long longValue5 = number5.longValue();
        Realm realm11 = tourDB.getRealm();
        ThemeDB findTheme = new ThemeMapper(realm11).findTheme(longValue5);
        if (findTheme != null) {
          tourDB.getThemes().add(findTheme);
        }
      }
    }
    tourDB.getSteps().deleteAllFromRealm();
    Realm realm12 = tourDB.getRealm();
    tourDB.setSteps(new StepMapper(realm12).toStepList(tourModel.getSteps()));
    // Cross-selling objects belong to the tour, so they are deleted outright before each model is
    // mapped and appended.
    tourDB.getCrossSellings().deleteAllFromRealm();
    Iterable<CrossSellingModel> crossSellings = tourModel.getCrossSellings();
    if (crossSellings != null) {
      for (CrossSellingModel crossSellingModel : crossSellings) {
        RealmList<CrossSellingDB> crossSellings2 = tourDB.getCrossSellings();
        Realm realm13 = tourDB.getRealm();
        crossSellings2.add((CrossSellingDB) new CrossSellingMapper(realm13).map2((INetworkModel) crossSellingModel));
      }
    }
    // The cached itinerary is deleted only when the old url is set and differs from the new one.
    // Old "a" with new "b" deletes the ItineraryDB with url "a", old "a" with new "a" keeps it,
    // and no old url deletes nothing.
    if (!(tourDB.getItineraryUrl() == null || Objects.equals(tourDB.getItineraryUrl(), tourModel.getItinerary()))) {
      RealmQuery query = tourDB.getRealm().where(ItineraryDB.class);
      query.equalTo("url", tourDB.getItineraryUrl());
      ItineraryDB itineraryDB = (ItineraryDB) query.findFirst();
      if (itineraryDB != null) {
        itineraryDB.deleteFromRealm();
      }
    }
    tourDB.setItineraryUrl(tourModel.getItinerary());
    NotificationDB notification = tourDB.getNotification();
    if (notification != null) {
      notification.deleteOnCascade();
    }
    Realm realm14 = tourDB.getRealm();
    tourDB.setNotification((NotificationDB) new NotificationMapper(realm14).map2((INetworkModel) tourModel.getNotification()));
    RealmObject region = tourDB.getRegion();
    if (region != null) {
      region.deleteFromRealm();
    }
    Realm realm15 = tourDB.getRealm();
    tourDB.setRegion((RegionDB) new RegionMapper(realm15).map2((INetworkModel) tourModel.getRegion()));
    // With no ludic content in the model, any existing content is cascade-deleted. Otherwise the
    // existing object is reused, or created when absent, then updated in place and linked.
    LudicContentModel ludicContent = tourModel.getLudicContent();
    if (ludicContent == null) {
      LudicContentDB ludicContent2 = tourDB.getLudicContent();
      if (ludicContent2 != null) {
        ludicContent2.deleteOnCascade();
      }
    } else {
      Realm realm16 = tourDB.getRealm();
      LudicContentMapper ludicContentMapper = new LudicContentMapper(realm16);
      LudicContentDB ludicContent3 = tourDB.getLudicContent();
      if (ludicContent3 == null) {
        ludicContent3 = ludicContentMapper.createLudicContent(ludicContent);
      }
      ludicContentMapper.updateLudicContent(ludicContent3, ludicContent);
      tourDB.setLudicContent(ludicContent3);
    }
    Boolean hiddenInListing = tourModel.getHiddenInListing();
    // A null flag from the model stores false.
    tourDB.setHiddenInListing(hiddenInListing != null ? hiddenInListing.booleanValue() : false);
    tourDB.setRating(tourModel.getRating());
    tourDB.setNbComments(tourModel.getNbComments());
    // The old parallax objects are deleted before the new list is set.
    tourDB.getParallaxList().deleteAllFromRealm();
    Realm realm17 = tourDB.getRealm();
    tourDB.setParallaxList(new ParallaxMapper(realm17).mapList(tourModel.getParallaxes()));
    return tourDB;
  }
}
