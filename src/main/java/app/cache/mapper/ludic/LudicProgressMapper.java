/*
 * Converts an in-memory LudicTourProgress into new Realm objects for saving tour progress: one
 * LudicProgressDB, one LudicStepProgressDB per step and one RacePointProgressDB per race point. It
 * implements the data-layer Mapper whose map takes a plain object, and mapList and mapOptional
 * forward to that interface's defaults. Each call creates fresh objects and never looks up
 * existing ones, so saving the same progress twice stores two copies. All creation goes through
 * the stored Realm and needs a write transaction.
 */
package app.cache.mapper.ludic;

import app.core.resource.Optional;
import app.data.mapper.Mapper;

import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicProgressDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicStepProgressDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.RacePointProgressDB;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.RacePointProgress;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

public final class LudicProgressMapper implements Mapper {

    private final Realm realm;

    public LudicProgressMapper(Realm realm) {
        this.realm = realm;
    }

    private RacePointProgressDB toRacePointProgress(RacePointProgress o) {
        RealmModel obj = realm.createObject(RacePointProgressDB.class);
        RacePointProgressDB dbObject = (RacePointProgressDB) obj;
        dbObject.setChronoStartTime(o.getChronoStartTime());
        dbObject.setChronoRemainingPercent(o.getChronoRemainingPercent());
        dbObject.setHintsUsed(o.getHintsUsed());
        dbObject.setSuccess(o.getSuccess());
        return dbObject;
    }

    /**
     * Stores the step type as its code. Race points are converted only when their list is not
     * null, and they are appended to the managed list once all of them are built.
     */
    private LudicStepProgressDB toLudicStepProgress(LudicStepProgress o) {
        RealmModel obj = realm.createObject(LudicStepProgressDB.class);
        LudicStepProgressDB dbObject = (LudicStepProgressDB) obj;
        dbObject.setIndex(o.getIndex());
        dbObject.setType(o.getType().getCode());
        dbObject.setChronoStartTime(o.getChronoStartTime());
        dbObject.setChronoRemainingPercent(o.getChronoRemainingPercent());
        dbObject.setHintsUsed(o.getHintsUsed());
        dbObject.setSuccess(o.getSuccess());
        List<RacePointProgress> racePoints = o.getRacePoints();
        if (racePoints != null) {
            RealmList<RacePointProgressDB> racePointList = dbObject.getRacePoints();
            // collectionSizeOrDefault gives the list's size as the initial capacity, or 10 for an
            // iterable that is not a collection.
            ArrayList converted = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(racePoints, 10));
            for (RacePointProgress racePointProgress : racePoints) {
                converted.add(this.toRacePointProgress(racePointProgress));
            }
            racePointList.addAll(converted);
        }
        return dbObject;
    }

    @Override
    public List mapList(List objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional mapOptional(Optional optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    /**
     * Casts to LudicTourProgress, so any other input throws ClassCastException.
     */
    @Override
    public Object map(Object o) {
        return toLudicProgress((LudicTourProgress) o);
    }

    /**
     * Unlike race points, the steps list is not null-checked and must be present. For example, two
     * steps where the first has three race points create one progress object, two step objects and
     * three race point objects, six in all.
     */
    public LudicProgressDB toLudicProgress(LudicTourProgress o) {

        RealmModel obj = realm.createObject(LudicProgressDB.class);
        LudicProgressDB dbObject = (LudicProgressDB) obj;
        RealmList stepList = dbObject.getSteps();
        List<LudicStepProgress> steps = o.getSteps();
        ArrayList converted = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(steps, 10));
        for (LudicStepProgress ludicStepProgress : steps) {
            converted.add(this.toLudicStepProgress(ludicStepProgress));
        }
        stepList.addAll(converted);
        dbObject.setCurrentStepIndex(o.getCurrentStepIndex());
        dbObject.setStartTime(o.getStartTime());
        dbObject.setEndTime(o.getEndTime());
        return dbObject;
    }
}
