/*
 * Turns a cached question step into a ChallengeQuestion by copying question, hint, explanation and
 * timer and rebuilding the answers as a new list; no other mappers are involved, so the class
 * holds no state.
 */
package app.cache.ludic;

import app.data.mapper.Mapper;
import app.core.resource.Optional;

import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepQuestionDB;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeQuestion;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LudicStepQuestionMapper implements Mapper<LudicStepQuestionDB, ChallengeQuestion> {
    @Override

    public List<ChallengeQuestion> mapList(List<? extends LudicStepQuestionDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override

    public Optional<ChallengeQuestion> mapOptional(Optional<LudicStepQuestionDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override

    public ChallengeQuestion map(LudicStepQuestionDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        // CollectionsKt.toList builds a separate list, so the ChallengeQuestion does not share the
        // cached entity's answers collection.
        return new ChallengeQuestion(o.getQuestion(), o.getHint(), o.getExplanation(), CollectionsKt.toList(o.getAnswers()), o.getTimer());
    }
}
