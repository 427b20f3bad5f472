/*
 * Copies a network question model into a Realm-managed question record. create allocates an empty
 * managed object, map2 hands this mapper to the shared MapperDefaults.mapOne, and update fills the
 * fields from the model. The answers are plain strings, so they are simply cleared and re-added.
 */
package app.cache.mapper.ludic;

import app.cache.mapper.Mapper;

import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepQuestionDB;
import fr.galmezo.apptourism.data.network.model.ludic.LudicStepQuestionModel;

import io.realm.Realm;

import java.util.Objects;

public final class LudicStepQuestionMapper implements Mapper<LudicStepQuestionModel, LudicStepQuestionDB> {
    private final Realm realm;

    public LudicStepQuestionMapper(Realm realm) {
        this.realm = realm;
    }

    @Override
    public LudicStepQuestionDB create(LudicStepQuestionModel o) {
        LudicStepQuestionDB project = this.realm.createObject(LudicStepQuestionDB.class);
        return project;
    }

    @Override
    public LudicStepQuestionDB map2(LudicStepQuestionModel model) {
        return MapperDefaults.mapOne(this, model);
    }


    @Override
    public LudicStepQuestionDB update(LudicStepQuestionDB dbObject, LudicStepQuestionModel o) {
        // Question and explanation must be non-null or a NullPointerException is thrown; the hint
        // is copied even when null.
        String question = o.getQuestion();
        Objects.requireNonNull(question);
        dbObject.setQuestion(question);
        dbObject.setHint(o.getHint());
        String explanation = o.getExplanation();
        Objects.requireNonNull(explanation);
        dbObject.setExplanation(explanation);
        // Clearing first means a null answer list from the model leaves the record with no answers
        // rather than the old ones.
        dbObject.getAnswers().clear();
        Iterable answers = o.getAnswers();
        if (answers != null) {
            for (String it : (Iterable<String>) answers) {
                dbObject.getAnswers().add(it);
            }
        }
        dbObject.setTimer(o.getTimer());
        return dbObject;
    }
}
