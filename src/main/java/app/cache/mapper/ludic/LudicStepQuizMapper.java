/*
 * Writes a network quiz model into a Realm-managed quiz record whose answers are separate AnswerDB
 * objects. update copies the scalar fields, removes the old answer objects, then builds a fresh
 * list through AnswerCacheMapper in the record's realm.
 */
package app.cache.mapper.ludic;

import app.cache.mapper.Mapper;
import app.cache.quiz.AnswerCacheMapper;

import fr.galmezo.apptourism.data.cache.model.AnswerDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepQuizDB;
import fr.galmezo.apptourism.data.network.model.ludic.LudicStepQuizModel;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Objects;

public final class LudicStepQuizMapper implements Mapper<LudicStepQuizModel, LudicStepQuizDB> {
    private final Realm realm;

    public LudicStepQuizMapper(Realm realm) {
        this.realm = realm;
    }

    @Override
    public LudicStepQuizDB create(LudicStepQuizModel o) {
        LudicStepQuizDB project = this.realm.createObject(LudicStepQuizDB.class);
        return project;
    }

    @Override
    public LudicStepQuizDB map2(LudicStepQuizModel model) {
        return MapperDefaults.mapOne(this, model);
    }

    @Override
    public LudicStepQuizDB update(LudicStepQuizDB dbObject, LudicStepQuizModel o) {
        String question = o.getQuestion();
        Objects.requireNonNull(question);
        dbObject.setQuestion(question);
        dbObject.setHint(o.getHint());
        String explanation = o.getExplanation();
        Objects.requireNonNull(explanation);
        dbObject.setExplanation(explanation);
        // The type is required, so a null value throws before any answer is touched.
        Integer type = o.getType();
        Objects.requireNonNull(type);
        dbObject.setType(type);
        RealmList<AnswerDB> answers = dbObject.getAnswers();
        // delete the previously stored answers before replacing them
        for(int i = answers.size()-1; i>=0; i--) {
            // Going from the last index down keeps the remaining indices valid if each call drops
            // its entry from the list; an empty list skips the loop.
            answers.get(i).deleteOnCascade();
        }
        // The record's own realm is used here, not the one passed to the constructor.
        Realm realm = dbObject.getRealm();
        dbObject.setAnswers(new AnswerCacheMapper(realm).toDbList(o.getAnswers()));
        dbObject.setTimer(o.getTimer());
        return dbObject;
    }
}
