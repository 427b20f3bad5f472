/*
 * Stores a network LudicStepModel as a LudicStepDB that carries one kind of step content: info,
 * puzzle, question, quiz, race or trip. create makes an empty managed object, and updateLudicStep
 * clears every existing kind and then maps the model's first present kind with that kind's mapper.
 * LudicContentMapper uses toDbList to build a content's step list. The Mapper overrides cast to
 * the step types and forward to the typed methods.
 */
package app.cache.mapper.ludic;

import app.cache.mapper.Mapper;

import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepInfoDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepPuzzleDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepQuestionDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepQuizDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRaceDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepTripDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.ludic.LudicStepModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;

import java.util.List;

public final class LudicStepMapper implements Mapper {

    private final Realm realm;

    public LudicStepMapper(Realm realm) {
        this.realm = realm;
    }

    /**
     * The model is not read here; content is attached by updateLudicStep.
     */
    public LudicStepDB createLudicStep(LudicStepModel o) {
        RealmModel obj = realm.createObject(LudicStepDB.class);
        return (LudicStepDB) obj;
    }

    public LudicStepDB toDbObject(LudicStepModel model) {
        return (LudicStepDB) Mapper.MapperDefaults.mapOne(this, model);
    }

    public RealmList<LudicStepDB> toDbList(List<LudicStepModel> list) {
        return (RealmList<LudicStepDB>) Mapper.MapperDefaults.mapAll(this, list);
    }

    @Override
    public RealmObject create(INetworkModel model) {
        return createLudicStep((LudicStepModel) model);
    }

    @Override
    public RealmObject map2(INetworkModel model) {
        return toDbObject((LudicStepModel) model);
    }

    @Override
    public RealmObject update(RealmObject dbObject, INetworkModel model) {
        LudicStepDB db = (LudicStepDB) dbObject;
        updateLudicStep(db, (LudicStepModel) model);
        return db;
    }

    public LudicStepDB updateLudicStep(LudicStepDB dbObject, LudicStepModel o) {

        // All six kinds are removed before mapping, so a step that changes kind keeps no leftover
        // content. Question content is removed with deleteFromRealm alone, while the others use
        // deleteOnCascade. Deleting an object makes Realm null the link that pointed to it, so the
        // kinds not set below stay null.
        LudicStepInfoDB stepInfo = dbObject.getStepInfo();
        if (stepInfo != null) {
            stepInfo.deleteOnCascade();
        }
        LudicStepPuzzleDB stepPuzzle = dbObject.getStepPuzzle();
        if (stepPuzzle != null) {
            stepPuzzle.deleteOnCascade();
        }
        RealmObject stepQuestion = dbObject.getStepQuestion();
        if (stepQuestion != null) {
            stepQuestion.deleteFromRealm();
        }
        LudicStepQuizDB stepQuiz = dbObject.getStepQuiz();
        if (stepQuiz != null) {
            stepQuiz.deleteOnCascade();
        }
        LudicStepRaceDB stepRace = dbObject.getStepRace();
        if (stepRace != null) {
            stepRace.deleteOnCascade();
        }
        LudicStepTripDB stepTrip = dbObject.getStepTrip();
        if (stepTrip != null) {
            stepTrip.deleteOnCascade();
        }

        // only the first step kind present in the model is stored
        if (o.getStepInfo() != null) {
            // The order of the checks sets the priority: info, puzzle, question, quiz, race, then
            // trip. A model with both a puzzle and a quiz stores the puzzle and leaves the quiz
            // link null, and a model with none leaves the step with no content. Each nested mapper
            // is built on the Realm of dbObject.
            Realm realm = dbObject.getRealm();
            dbObject.setStepInfo((LudicStepInfoDB) ((Mapper) new LudicStepInfoMapper(realm)).map2((INetworkModel) o.getStepInfo()));
        } else if (o.getStepPuzzle() != null) {
            Realm realm2 = dbObject.getRealm();
            dbObject.setStepPuzzle((LudicStepPuzzleDB) ((Mapper) new LudicStepPuzzleMapper(realm2)).map2((INetworkModel) o.getStepPuzzle()));
        } else if (o.getStepQuestion() != null) {
            Realm realm3 = dbObject.getRealm();
            dbObject.setStepQuestion((LudicStepQuestionDB) ((Mapper) new LudicStepQuestionMapper(realm3)).map2((INetworkModel) o.getStepQuestion()));
        } else if (o.getStepQuiz() != null) {
            Realm realm4 = dbObject.getRealm();
            dbObject.setStepQuiz((LudicStepQuizDB) ((Mapper) new LudicStepQuizMapper(realm4)).map2((INetworkModel) o.getStepQuiz()));
        } else if (o.getStepRace() != null) {
            Realm realm5 = dbObject.getRealm();
            dbObject.setStepRace((LudicStepRaceDB) ((Mapper) new LudicStepRaceMapper(realm5)).map2((INetworkModel) o.getStepRace()));
        } else if (o.getStepTrip() != null) {
            Realm realm6 = dbObject.getRealm();
            dbObject.setStepTrip((LudicStepTripDB) ((Mapper) new LudicStepTripMapper(realm6)).map2((INetworkModel) o.getStepTrip()));
        }

        return dbObject;
    }

}
