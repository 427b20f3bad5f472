/*
 * Maps network CityModel objects onto cached CityDB records keyed by city id in one Realm. It
 * finds the existing record or creates one under that key. copyFields writes name, position and
 * radius, and stamps the record with the date given to the constructor. convert and convertList
 * pass models through the shared Mapper defaults with this mapper.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.CityDB;
import fr.galmezo.apptourism.data.network.model.CityModel;
import fr.galmezo.apptourism.data.network.model.INetworkModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.Date;
import java.util.List;

public final class CityMapper implements Mapper {
  private final Realm realm;
  /**
   * Timestamp written to every city this mapper copies. When it is null, copyFields leaves each
   * record's existing update date as it was.
   */
  private final Date updateDate;

  public CityMapper(Realm realm, Date date) {
    this.realm = realm;
    this.updateDate = date;
  }

  private final CityDB createCity(long id) {
    RealmModel created = this.realm.createObject(CityDB.class, id);
    return (CityDB) created;
  }

  private final CityDB findById(long id) {
    RealmQuery query = this.realm.where(CityDB.class);
    query.equalTo("id", id);
    return (CityDB) query.findFirst();
  }

  /**
   * Looks up before creating, since Realm rejects a second object with the same primary key. A
   * null model id throws when it is unboxed.
   */
  public CityDB getOrCreate(CityModel cityModel) {
    Long id = cityModel.getId();
    CityDB findById = findById(id.longValue());
    if (findById == null) {
      findById = createCity(cityModel.getId().longValue());
    }
    return findById;
  }

  @Override // app.cache.mapper.Mapper
  public RealmObject create(INetworkModel model) {
    return getOrCreate((CityModel) model);
  }

  @Override // app.cache.mapper.Mapper
  public RealmObject map2(INetworkModel model) {
    return convert((CityModel) model);
  }

  /**
   * Both arguments are cast, so anything other than a CityDB and a CityModel throws
   * ClassCastException.
   */
  @Override // app.cache.mapper.Mapper
  public RealmObject update(RealmObject dbObject, INetworkModel model) {
    CityDB cityDB = (CityDB) dbObject;
    copyFields(cityDB, (CityModel) model);
    return cityDB;
  }

  public CityDB convert(CityModel cityModel) {
    return (CityDB) Mapper.MapperDefaults.mapOne(this, cityModel);
  }

  public RealmList<CityDB> convertList(List<CityModel> list) {
    return Mapper.MapperDefaults.mapAll(this, list);
  }

  public final CityDB copyFields(CityDB cityDB, CityModel cityModel) {
    Date date = this.updateDate;
    if (date != null) {
      cityDB.setUpdate(date);
    }
    cityDB.setName(cityModel.getName());
    cityDB.setLatitude(cityModel.getLatitude());
    cityDB.setLongitude(cityModel.getLongitude());
    cityDB.setRadius(cityModel.getRadius());
    return cityDB;
  }
}
