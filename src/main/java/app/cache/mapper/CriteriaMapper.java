package app.cache.mapper;

import app.core.util.RealmExtensionsKt;
import app.data.model.Profile;

import fr.galmezo.apptourism.data.cache.model.CriteriaDB;
import fr.galmezo.apptourism.data.cache.model.CriteriaDesireDB;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import io.realm.Realm;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Date;

/**
 * Builds a new CriteriaDB in the given Realm from a domain CriteriaEntity and stamps it with the
 * current time. Location, coded choices, profile, desires and end time are flattened into storable
 * values. Profile and desire records are fetched or created through their own mappers on the same
 * realm as the new criteria.
 */
public final class CriteriaMapper {
  private final Realm realm;

  public CriteriaMapper(Realm realm) {
    this.realm = realm;
  }

  public final CriteriaDB toCriteriaDB(CriteriaEntity criteriaEntity) {
    // Realm's createObject needs an open write transaction. Each call adds a new record and never
    // reuses one.
    CriteriaDB criteriaDB = (CriteriaDB) this.realm.createObject(CriteriaDB.class);
    criteriaDB.setUpdate(new Date());
    LocationEntity location = criteriaEntity.getLocation();
    Long endTime = null;
    // A missing location leaves both latitude and longitude null rather than zero.
    criteriaDB.setLatitude(location != null ? Double.valueOf(location.getLatitude()) : null);
    LocationEntity location2 = criteriaEntity.getLocation();
    criteriaDB.setLongitude(location2 != null ? Double.valueOf(location2.getLongitude()) : null);
    criteriaDB.setLocationCity(criteriaEntity.getLocationCity());
    criteriaDB.setDuration(criteriaEntity.getCriteriaDuration().getCode());
    criteriaDB.setWeather(criteriaEntity.getWeather());
    criteriaDB.setWhenDate(criteriaEntity.getCriteriaWhen().getCode());
    Profile profile = criteriaEntity.getProfile();
    criteriaDB.setProfile(profile != null ? new CriteriaProfileMapper(criteriaDB.getRealm()).getOrCreate(profile.getCode()) : null);
    Iterable<Long> desireIds = criteriaEntity.getDesires();
    // Kotlin's collectionSizeOrDefault presizes the list to the collection's size, or to 10 when
    // desires is a plain Iterable.
    ArrayList<CriteriaDesireDB> desires = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(desireIds, 10));
    for (Long desireId : desireIds) {
      desires.add(new CriteriaDesireMapper(criteriaDB.getRealm()).getOrCreate(desireId.longValue()));
    }
    criteriaDB.setDesires(RealmExtensionsKt.toRealmList(desires));
    criteriaDB.setTransport(criteriaEntity.getTransport().getCode());
    Date timeParamEnd = criteriaEntity.getTimeParamEnd();
    if (timeParamEnd != null) {
      // The end time is stored as epoch milliseconds, e.g. a Date 5000 ms after the epoch becomes
      // 5000L. No end date stays null.
      endTime = Long.valueOf(timeParamEnd.getTime());
    }
    criteriaDB.setTimeParamEnd(endTime);
    return criteriaDB;
  }
}
