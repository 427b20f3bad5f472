/*
 * Maps users into cached UserDB records keyed by id in one Realm, from two sources. Network
 * UserModel objects go through the cache Mapper hooks, and domain UserEntity objects go through
 * the data-layer Mapper. Both paths find the record with that id or create it, then overwrite
 * profile fields. mapList and mapOptional delegate to the data-layer defaults with this mapper.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.UserDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.UserModel;
import fr.galmezo.apptourism.domain.model.UserEntity;

import app.core.resource.Optional;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.List;

public final class UserMapper implements Mapper, app.data.mapper.Mapper {
  private final Realm realm;

  public UserMapper(Realm realm) {
    this.realm = realm;
  }

  private final UserDB createUser(long id) {
    RealmModel created = this.realm.createObject(UserDB.class, id);
    return (UserDB) created;
  }

  private final UserDB findById(long id) {
    RealmQuery query = this.realm.where(UserDB.class);
    query.equalTo("id", id);
    return (UserDB) query.findFirst();
  }

  /**
   * Lookup comes before creation because Realm refuses a duplicate primary key. Both convert paths
   * and getOrCreate rely on this.
   */
  private final UserDB findOrCreate(long id) {
    UserDB findById = findById(id);
    return findById != null ? findById : createUser(id);
  }

  @Override // app.data.mapper.Mapper
  public List mapList(List list) {
    return app.data.mapper.Mapper.MapperDefaults.mapList(this, list);
  }

  @Override // app.data.mapper.Mapper
  public Optional mapOptional(Optional optional) {
    return app.data.mapper.Mapper.MapperDefaults.mapOptional(this, optional);
  }

  /**
   * The argument must be a UserEntity; anything else fails the cast with ClassCastException.
   */
  @Override // app.data.mapper.Mapper
  public Object map(Object entity) {
    return convert((UserEntity) entity);
  }

  @Override // app.cache.mapper.Mapper
  public RealmObject create(INetworkModel model) {
    return getOrCreate((UserModel) model);
  }

  @Override // app.cache.mapper.Mapper
  public RealmObject map2(INetworkModel model) {
    return convert((UserModel) model);
  }

  @Override // app.cache.mapper.Mapper
  public RealmObject update(RealmObject dbObject, INetworkModel model) {
    UserDB userDB = (UserDB) dbObject;
    copyFields(userDB, (UserModel) model);
    return userDB;
  }

  public UserDB getOrCreate(UserModel userModel) {
    Long id = userModel.getId();
    return findOrCreate(id.longValue());
  }

  public UserDB convert(UserModel userModel) {
    return (UserDB) Mapper.MapperDefaults.mapOne(this, userModel);
  }

  /**
   * Writes the local toSync flag as well as the profile fields, so this path can change sync state
   * while copyFields cannot.
   */
  public final UserDB convert(UserEntity userEntity) {
    UserDB findOrCreate = findOrCreate(userEntity.getId());
    findOrCreate.setEmail(userEntity.getEmail());
    findOrCreate.setFirstname(userEntity.getFirstname());
    findOrCreate.setLastname(userEntity.getLastname());
    findOrCreate.setReachableForCommercial(userEntity.isReachableForCommercial());
    findOrCreate.setToSync(userEntity.isToSync());
    return findOrCreate;
  }

  /**
   * toSync is not touched, so a network update keeps whatever sync state the record had. A null
   * commercial flag throws when it is unboxed.
   */
  public final UserDB copyFields(UserDB userDB, UserModel userModel) {
    userDB.setEmail(userModel.getEmail());
    userDB.setFirstname(userModel.getFirstName());
    userDB.setLastname(userModel.getLastName());
    userDB.setReachableForCommercial(userModel.getReachableForCommercial().booleanValue());
    return userDB;
  }
}
