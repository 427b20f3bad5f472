/*
 * Converts a cached quiz step into a ChallengeQuiz: text fields and timer are copied, the stored
 * type is resolved through ContentType2.factory.fromValue, and answers are converted by the
 * injected answer mapper.
 */
package app.cache.ludic;

import app.data.mapper.Mapper;
import app.data.model.ContentType2;
import app.core.resource.Optional;

import fr.galmezo.apptourism.data.cache.model.AnswerDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepQuizDB;
import fr.galmezo.apptourism.domain.model.quiz.Answer;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeQuiz;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LudicStepQuizMapper implements Mapper<LudicStepQuizDB, ChallengeQuiz> {
    private final Mapper<AnswerDB, Answer> answerMapper;

    public LudicStepQuizMapper(Mapper<AnswerDB, Answer> answerMapper) {
        Intrinsics.checkNotNullParameter(answerMapper, "answerMapper");
        this.answerMapper = answerMapper;
    }

    @Override

    public List<ChallengeQuiz> mapList(List<? extends LudicStepQuizDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override

    public Optional<ChallengeQuiz> mapOptional(Optional<LudicStepQuizDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override

    public ChallengeQuiz map(LudicStepQuizDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        String question = o.getQuestion();
        String hint = o.getHint();
        String explanation = o.getExplanation();
        // When fromValue yields null, checkNotNull throws NullPointerException, so a quiz whose
        // stored type matches no ContentType2 value fails here instead of producing a
        // ChallengeQuiz with no type.
        ContentType2 from = ContentType2.factory.fromValue(o.getType());
        Intrinsics.checkNotNull(from);
        // Answers are converted as a whole list in one call to the answer mapper's mapList.
        return new ChallengeQuiz(question, hint, explanation, from, answerMapper.mapList(o.getAnswers()), o.getTimer());
    }
}
