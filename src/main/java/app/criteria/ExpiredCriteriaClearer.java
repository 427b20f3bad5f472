/*
 * Reads the criteria stored in the challenge repository and saves a reset copy back only when its
 * end date lies in the past. In every other case it completes without writing. The check and the
 * save run only when the returned Completable is subscribed.
 */
package app.criteria;

import app.core.resource.Optional;
import app.core.util.RxExtensionsKt;
import app.data.model.DayPeriod;
import app.data.model.Duration;
import app.data.repository2.ChallengeRepository;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ExpiredCriteriaClearer {

  public ExpiredCriteriaClearer(ChallengeRepository repository) {
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.repository = repository;
  }

  // Resets duration and day period of the stored criteria once its end date has passed.
  public Completable clearIfExpired(Params params) {
    Intrinsics.checkNotNullParameter(params, "params");
    // The load is wrapped as an Optional so that absent criteria still reaches the function, where
    // orNull turns it into null.
    Completable completable = RxExtensionsKt.toSingleOptional(repository.loadChallenges()).flatMapCompletable(new Function<Optional<CriteriaEntity>, CompletableSource>() {
      @Override
      public final CompletableSource apply(Optional<CriteriaEntity> criteriaOptional) {
        Intrinsics.checkNotNullParameter(criteriaOptional, "criteriaOptional");
        CriteriaEntity criteria = criteriaOptional.orNull();
        Completable result;
        // The clock is read at subscription time, not when clearIfExpired is called. For example,
        // an end date of yesterday triggers the save, while a null end date, a future one or no
        // stored criteria completes at once.
        if ((criteria != null ? criteria.getTimeParamEnd() : null) != null && criteria.getTimeParamEnd().before(new Date())) {
          DayPeriod dayPeriod = DayPeriod.NO_MATTER;
          // Duration and day period go back to NO_MATTER, and the end date is cleared with them.
          CriteriaEntity cleared = CriteriaEntity.copy$default(criteria, null, null, null, null, false, Duration.NO_MATTER,
              dayPeriod, null, null, 159, null);
          result = repository.saveChallenge(cleared);
        } else {
          result = Completable.complete();
        }

        return result;
      }
    });
    Intrinsics.checkNotNullExpressionValue(completable, "repository.getCriteriaMa\u2026          }\n            }");
    return completable;
  }

  public static final class Params {}

  private final ChallengeRepository repository;
}
