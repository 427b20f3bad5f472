/*
 * Stores a network LudicScoreModel as a LudicScoreDB that holds a display name, a rank and a
 * score. create makes an empty managed object in the stored Realm and updateLudicScore fills it;
 * the Mapper overrides cast to the score types and forward to the typed methods.
 */
package app.cache.mapper.ludic;

import app.cache.mapper.Mapper;

import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicScoreDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.ludic.LudicScoreModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;

import java.util.List;
import java.util.Objects;

public final class LudicScoreMapper implements Mapper {

    private final Realm realm;

    public LudicScoreMapper(Realm realm) {
        this.realm = realm;
    }

    /**
     * The model is not read here; values arrive through the update step.
     */
    public LudicScoreDB createLudicScore(LudicScoreModel o) {
        RealmModel obj = realm.createObject(LudicScoreDB.class);
        return (LudicScoreDB) obj;
    }

    public LudicScoreDB toDbObject(LudicScoreModel model) {
        return (LudicScoreDB) Mapper.MapperDefaults.mapOne(this, model);
    }

    public RealmList<LudicScoreDB> toDbList(List<LudicScoreModel> list) {
        return (RealmList<LudicScoreDB>) Mapper.MapperDefaults.mapAll(this, list);
    }

    @Override
    public RealmObject create(INetworkModel model) {
        return createLudicScore((LudicScoreModel) model);
    }

    @Override
    public RealmObject map2(INetworkModel model) {
        return toDbObject((LudicScoreModel) model);
    }

    @Override
    public RealmObject update(RealmObject dbObject, INetworkModel model) {
        LudicScoreDB db = (LudicScoreDB) dbObject;
        updateLudicScore(db, (LudicScoreModel) model);
        return db;
    }

    /**
     * All three fields are required and are checked in order, each write following its own check.
     * A null rank therefore throws NullPointerException after the display name has already been
     * written, and the score is left unchanged.
     */
    public LudicScoreDB updateLudicScore(LudicScoreDB dbObject, LudicScoreModel o) {
        String displayName = o.getDisplayName();
        Objects.requireNonNull(displayName);
        dbObject.setDisplayName(displayName);
        Integer rank = o.getRank();
        Objects.requireNonNull(rank);
        dbObject.setRank(rank);
        Integer score = o.getScore();
        Objects.requireNonNull(score);
        dbObject.setScore(score);
        return dbObject;
    }

}
