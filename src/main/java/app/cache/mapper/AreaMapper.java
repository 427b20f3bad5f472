/*
 * Turns a network AreaModel into a cached AreaDB in the given Realm. It reuses the record whose
 * primary key equals the model id, or creates one. getOrCreate supplies the record and copyFields
 * writes the four bounding coordinates. convert and convertList route single models and lists
 * through the shared Mapper defaults with this mapper. Writes here need an open write transaction
 * on the realm passed in.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.AreaDB;
import fr.galmezo.apptourism.data.network.model.AreaModel;
import fr.galmezo.apptourism.data.network.model.INetworkModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.List;

public final class AreaMapper implements Mapper {
  private final Realm realm;

  public AreaMapper(Realm realm) {
    this.realm = realm;
  }

  private final AreaDB findById(long id) {
    RealmQuery query = this.realm.where(AreaDB.class);
    query.equalTo("id", id);
    return (AreaDB) query.findFirst();
  }

  /**
   * The lookup must come first because Realm's createObject with a primary key throws if that key
   * already exists. A null model id fails when it is unboxed.
   */
  public AreaDB getOrCreate(AreaModel areaModel) {
    Long id = areaModel.getId();
    AreaDB findById = findById(id.longValue());
    if (findById == null) {
      RealmModel created = this.realm.createObject(AreaDB.class, areaModel.getId());
      findById = (AreaDB) created;
    }
    return findById;
  }

  public AreaDB convert(AreaModel areaModel) {
    return (AreaDB) Mapper.MapperDefaults.mapOne(this, areaModel);
  }

  @Override // app.cache.mapper.Mapper
  public RealmObject create(INetworkModel model) {
    return getOrCreate((AreaModel) model);
  }

  @Override // app.cache.mapper.Mapper
  public RealmObject map2(INetworkModel model) {
    return convert((AreaModel) model);
  }

  @Override // app.cache.mapper.Mapper
  public RealmObject update(RealmObject dbObject, INetworkModel model) {
    AreaDB areaDB = (AreaDB) dbObject;
    copyFields(areaDB, (AreaModel) model);
    return areaDB;
  }

  public RealmList<AreaDB> convertList(List<AreaModel> list) {
    return Mapper.MapperDefaults.mapAll(this, list);
  }

  /**
   * Only the bounds are copied, because the id is fixed when the record is created.
   */
  public final AreaDB copyFields(AreaDB areaDB, AreaModel areaModel) {
    areaDB.setLatitudeDown(areaModel.getLatDown());
    areaDB.setLatitudeUp(areaModel.getLatUp());
    areaDB.setLongitudeLeft(areaModel.getLonLeft());
    areaDB.setLongitudeRight(areaModel.getLonRight());
    return areaDB;
  }
}
