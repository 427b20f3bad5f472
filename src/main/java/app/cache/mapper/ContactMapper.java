/*
 * Copies the address, phone and web fields of a network ContactModel into a ContactDB created in
 * the given Realm. Unlike the keyed mappers it does no lookup. createContact adds a fresh
 * ContactDB on every call, and update overwrites the ten fields through copyFields. convert routes
 * a model through the shared Mapper defaults with this mapper.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.ContactDB;
import fr.galmezo.apptourism.data.network.model.ContactModel;
import fr.galmezo.apptourism.data.network.model.INetworkModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;

public final class ContactMapper implements Mapper {
  private final Realm realm;

  public ContactMapper(Realm realm) {
    this.realm = realm;
  }

  /**
   * The model argument is not read here. The object is created without a primary key, so calling
   * this twice yields two separate records.
   */
  public ContactDB createContact(ContactModel contactModel) {
    RealmModel created = this.realm.createObject(ContactDB.class);
    return (ContactDB) created;
  }

  public ContactDB convert(ContactModel contactModel) {
    return (ContactDB) Mapper.MapperDefaults.mapOne(this, contactModel);
  }

  /**
   * Every field is overwritten with whatever the model returns, including nulls.
   */
  public final ContactDB copyFields(ContactDB contactDB, ContactModel contactModel) {
    contactDB.setAddress(contactModel.getAddress());
    contactDB.setCity(contactModel.getCity());
    contactDB.setZipCode(contactModel.getZipCode());
    contactDB.setDepartment(contactModel.getDepartment());
    contactDB.setEmail(contactModel.getEmail());
    contactDB.setFacebook(contactModel.getFacebookUrl());
    contactDB.setTwitter(contactModel.getTwitterUrl());
    contactDB.setWebsite(contactModel.getWebsiteUrl());
    contactDB.setMobilePhone(contactModel.getMobilePhone());
    contactDB.setPhone(contactModel.getPhone());
    return contactDB;
  }

  @Override // app.cache.mapper.Mapper
  public RealmObject create(INetworkModel model) {
    return createContact((ContactModel) model);
  }

  @Override // app.cache.mapper.Mapper
  public RealmObject map2(INetworkModel model) {
    return convert((ContactModel) model);
  }

  @Override // app.cache.mapper.Mapper
  public RealmObject update(RealmObject dbObject, INetworkModel model) {
    ContactDB contactDB = (ContactDB) dbObject;
    copyFields(contactDB, (ContactModel) model);
    return contactDB;
  }
}
