/*
 * Stateless mapper that wraps a loaded opinion entity in the Opinion result; because it holds no
 * state, the one shared INSTANCE is reused by GetUserOpinion.
 */
package e.a.b.d.d.opinion;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity;

final class OpinionToResult<T, R> implements Function<OpinionEntity, GetUserOpinion.UserOpinionResult> {
    public static final OpinionToResult INSTANCE = new OpinionToResult<>();

    OpinionToResult() {
    }

    @Override
    public final GetUserOpinion.UserOpinionResult apply(OpinionEntity opinionEntity) {
        return new GetUserOpinion.UserOpinionResult.Opinion(opinionEntity);
    }
}
