/*
 * Converts network opinion models into Realm opinion records that all belong to one item, fixed by
 * the identifier and item type given to the constructor. create first looks for a cached record
 * with the same user id, identifier and type code and makes a new Realm object only when none is
 * found, so one user keeps one record per item. update then copies the model's fields onto that
 * record and stamps it with this mapper's identifier and type code. map2 and toDbList pass the
 * work to the shared defaults in Mapper.
 */
package app.cache.opinion;

import app.cache.mapper.Mapper;
import app.data.model.ItemType;

import fr.galmezo.apptourism.data.cache.model.opinion.OpinionDB;
import fr.galmezo.apptourism.data.network.model.opinion.OpinionModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OpinionCacheMapper implements Mapper<OpinionModel, OpinionDB> {
  private final Realm realm;
  private final long identifier;
  private final ItemType type;

  public OpinionCacheMapper(Realm realm, long identifier, ItemType itemType) {
    Intrinsics.checkNotNullParameter(realm, "realm");
    Intrinsics.checkNotNullParameter(itemType, "typeObject");
    this.realm = realm;
    this.identifier = identifier;
    this.type = itemType;
  }

  @Override public OpinionDB update(OpinionDB opinion, OpinionModel o) {
    Intrinsics.checkNotNullParameter(opinion, "dbObject");
    Intrinsics.checkNotNullParameter(o, "o");

    opinion.setRating(o.getRating());
    opinion.setDate(o.getDate());
    opinion.setComment(o.getComment());
    opinion.setUserId(o.getUserId());
    opinion.setDisplayName(o.getDisplayName());
    // Identifier and type come from this mapper, not from the model, so they match the three
    // fields findExisting queries on and a later create finds this record again.
    opinion.setIdentifier(identifier);
    opinion.setType(type.getCode());
    return opinion;
  }

  @Override public OpinionDB create(OpinionModel o) {
    Intrinsics.checkNotNullParameter(o, "o");
    // Reuse the cached opinion of this user on the same item, if there is one
    OpinionDB opinionDB = findExisting(o);
    if (opinionDB == null) {
      // Realm only allows createObject inside a write transaction, so callers must already have
      // one open.
      opinionDB = realm.createObject(OpinionDB.class);
      Intrinsics.checkNotNullExpressionValue(opinionDB, "realm.createObject(OpinionDB::class.java)");
    }
    return opinionDB;
  }

  @Override public OpinionDB map2(OpinionModel model) {
    return Mapper.MapperDefaults.mapOne(this, model);
  }

  public RealmList<OpinionDB> toDbList(List<OpinionModel> list) {
    return Mapper.MapperDefaults.mapAll(this, list);
  }

  private OpinionDB findExisting(OpinionModel o) {
    // All three conditions must match; findFirst returns null when nothing does, which makes
    // create allocate a new object.
    RealmQuery<OpinionDB> query = realm.where(OpinionDB.class);
    query.equalTo("userId", o.getUserId());
    query.equalTo("identifier", identifier);
    query.equalTo("type", type.getCode());
    return query.findFirst();
  }
}
