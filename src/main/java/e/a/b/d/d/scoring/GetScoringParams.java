/*
 * Builds the ScoringContext for the debug scoring calls. It loads the first challenge as the
 * criteria, then zips the location resolved for that criteria with the partner location count.
 * ScoringParamsZipper joins the three into one context. The result is a Maybe that stays empty
 * when the resolver yields no location, because zip emits only when both sources emit.
 */
package e.a.b.d.d.scoring;

import app.core.util.MissingValueKt;

import app.criteria.CriteriaLocationResolver;

import app.data.repository2.ChallengeRepository;
import app.data.repository2.LocationRepository;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.Maybes;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import fr.galmezo.apptourism.domain.model.scoring.ScoringContext;

import kotlin.jvm.internal.LongCompanionObject;

public final class GetScoringParams {
    private final ChallengeRepository criteriaRepository;
    private final CriteriaLocationResolver criteriaSearchLocation;
    private final LocationRepository partnerRepository;

    public GetScoringParams(ChallengeRepository criteriaRepository, LocationRepository partnerRepository, CriteriaLocationResolver getCriteriaSearchLocation) {
        this.criteriaRepository = criteriaRepository;
        this.partnerRepository = partnerRepository;
        criteriaSearchLocation = getCriteriaSearchLocation;
    }

    public Maybe<ScoringContext> execute(GetScoringParamsInput params) {
        // The zip is built only after the first challenge loads; if that load fails, the error
        // reaches the returned Maybe.
        Maybe result = criteriaRepository.loadFirstChallenge().flatMapMaybe(new Function<CriteriaEntity, MaybeSource<? extends ScoringContext>>() {
            @Override
            public final MaybeSource<? extends ScoringContext> apply(CriteriaEntity criteria) {
                Maybes maybes = Maybes.INSTANCE;
                // An empty source falls back to the no-value marker so that the zip still emits
                return Maybe.zip(criteriaSearchLocation.resolveLocation(new CriteriaLocationResolver.Params(criteria)), partnerRepository.countLocations().defaultIfEmpty(MissingValueKt.noValue(LongCompanionObject.INSTANCE)), new ScoringParamsZipper(criteria));
            }
        });
        return result;
    }

    /**
     * Empty marker input; execute does not read it.
     */
    public static final class GetScoringParamsInput {
    }
}
