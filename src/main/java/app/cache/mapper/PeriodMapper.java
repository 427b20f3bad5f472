/*
 * Turns network period models into new Realm PeriodDB objects: create adds an empty object inside
 * the caller's write transaction, and update copies only the start and end.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.PeriodDB;
import fr.galmezo.apptourism.data.network.model.PeriodModel;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

public final class PeriodMapper implements Mapper<PeriodModel, PeriodDB> {
    private final Realm realm;

    public PeriodMapper(Realm realm) {
        this.realm = realm;
    }

    @Override
    public PeriodDB create(PeriodModel o) {
        PeriodDB periodDB = realm.createObject(PeriodDB.class);
        return periodDB;
    }

    // delegates to the interface's default implementation
    @Override
    public PeriodDB map2(PeriodModel model) {
        return Mapper.MapperDefaults.mapOne(this, model);
    }

    public RealmList<PeriodDB> mapList(List<PeriodModel> list) {
        return Mapper.MapperDefaults.mapAll(this, list);
    }

    @Override
    public PeriodDB update(PeriodDB dbObject, PeriodModel o) {
        // The dates are stored as given, nulls included, without the day-boundary adjustment that
        // OpeningMapper applies.
        dbObject.setStart(o.getStart());
        dbObject.setEnd(o.getEnd());
        return dbObject;
    }
}
