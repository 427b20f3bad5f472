/*
 * Converts network opening-hours models into Realm OpeningDB objects. create adds an empty object,
 * and update fills it: the overall start and end dates are moved to day boundaries using the
 * shared calendar, while the info text and each weekday's times are copied unchanged.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.data.network.model.OpeningModel;

import app.core.util.DateExtensionsKt;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Calendar;
import java.util.List;

public final class OpeningMapper implements Mapper<OpeningModel, OpeningDB> {

    private final Realm realm;
    /**
     * Calendar.getInstance() builds this once per mapper, so it holds the default time zone and
     * locale from construction time, and every date helper call in update gets this same instance.
     */
    private final Calendar calendar;
    public OpeningMapper(Realm realm) {
        this.realm = realm;
        this.calendar = Calendar.getInstance();
    }

    @Override
    public OpeningDB create(OpeningModel o) {
        // Each call adds a new object without any lookup, so the model is unused; like any Realm
        // createObject call, it must run inside a write transaction.
        OpeningDB openingDB = realm.createObject(OpeningDB.class);
        return openingDB;
    }

    // delegates to the interface's default implementation
    @Override
    public OpeningDB map2(OpeningModel model) {
        return Mapper.MapperDefaults.mapOne(this, model);
    }

    public RealmList<OpeningDB> mapList(List<OpeningModel> list) {
        return Mapper.MapperDefaults.mapAll(this, list);
    }

    @Override
    public OpeningDB update(OpeningDB dbObject, OpeningModel o) {
        // A missing start or end stays null and skips the helpers; a present start moves to the
        // start of its day and a present end to the end of its day.
        dbObject.setStart(o.getStart() != null ? DateExtensionsKt.toStartOfDay(o.getStart(), calendar) : null);
        dbObject.setEnd(o.getEnd() != null ? DateExtensionsKt.toEndOfDay(o.getEnd(), calendar) : null);
        dbObject.setInfo(o.getInfo());
        // Every weekday has two start/end pairs, copied as-is including nulls, so each stored slot
        // mirrors the latest model.
        dbObject.setMondayStart1(o.getMondayStart1());
        dbObject.setMondayEnd1(o.getMondayEnd1());
        dbObject.setMondayStart2(o.getMondayStart2());
        dbObject.setMondayEnd2(o.getMondayEnd2());
        dbObject.setTuesdayStart1(o.getTuesdayStart1());
        dbObject.setTuesdayEnd1(o.getTuesdayEnd1());
        dbObject.setTuesdayStart2(o.getTuesdayStart2());
        dbObject.setTuesdayEnd2(o.getTuesdayEnd2());
        dbObject.setWednesdayStart1(o.getWednesdayStart1());
        dbObject.setWednesdayEnd1(o.getWednesdayEnd1());
        dbObject.setWednesdayStart2(o.getWednesdayStart2());
        dbObject.setWednesdayEnd2(o.getWednesdayEnd2());
        dbObject.setThursdayStart1(o.getThursdayStart1());
        dbObject.setThursdayEnd1(o.getThursdayEnd1());
        dbObject.setThursdayStart2(o.getThursdayStart2());
        dbObject.setThursdayEnd2(o.getThursdayEnd2());
        dbObject.setFridayStart1(o.getFridayStart1());
        dbObject.setFridayEnd1(o.getFridayEnd1());
        dbObject.setFridayStart2(o.getFridayStart2());
        dbObject.setFridayEnd2(o.getFridayEnd2());
        dbObject.setSaturdayStart1(o.getSaturdayStart1());
        dbObject.setSaturdayEnd1(o.getSaturdayEnd1());
        dbObject.setSaturdayStart2(o.getSaturdayStart2());
        dbObject.setSaturdayEnd2(o.getSaturdayEnd2());
        dbObject.setSundayStart1(o.getSundayStart1());
        dbObject.setSundayEnd1(o.getSundayEnd1());
        dbObject.setSundayStart2(o.getSundayStart2());
        dbObject.setSundayEnd2(o.getSundayEnd2());
        return dbObject;
    }
}
