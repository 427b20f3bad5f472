/*
 * Saves search criteria after stamping them with a time limit, then stores the profile code as the
 * profile id and passes a location-changed flag to the playback service's setMuted. The previously
 * stored criteria are compared before the save, so the flag reflects the old value against the new
 * one. Each step starts only after the previous one completes, so a failure skips everything after
 * it.
 */
package app.tour.usecase;

import app.core.util.RxExtensionsKt;
import app.data.model.DayPeriod;
import app.data.model.Duration;
import app.data.model.Profile;
import app.data.repository2.ChallengeRepository;
import app.data.service.PlaybackService;
import app.data.service.TrackingService;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import java.util.Date;

public class SaveSearchCriteria {
    private final ChallengeRepository repository;
    private final PlaybackService syncService;
    private final TrackingService configService;

    public SaveSearchCriteria(
            final ChallengeRepository repository,
            final PlaybackService syncService,
            final TrackingService configService
    ) {
        this.repository = repository;
        this.syncService = syncService;
        this.configService = configService;
    }

    // End of the chosen day period, extended by the chosen duration
    private Date computeTimeLimit(final CriteriaEntity criteria) {
        // Returns null when the period is NO_MATTER, when it is NOW with no duration, or when the
        // period yields no interval. For example, an interval ending at 18:00 with a 90-minute
        // duration gives a limit of 19:30.
        final DayPeriod dayPeriod = criteria.getCriteriaWhen();
        final Duration duration = criteria.getCriteriaDuration();
        Date timeLimit = null;
        if (dayPeriod != DayPeriod.NO_MATTER && !(dayPeriod == DayPeriod.NOW && duration == Duration.NO_MATTER)) {
            DayPeriod.Interval interval = dayPeriod.toInterval(new Date());
            if (interval != null) {
                timeLimit = interval.getEndDate();
            }
            // A duration of zero or fewer minutes leaves the interval's end date as the limit.
            final int mins = duration.getMinutes();
            if (timeLimit != null && mins > 0) {
                timeLimit.setTime(timeLimit.getTime() + mins * 60 * 1000);
            }
        }
        return timeLimit;
    }

    private Single<Boolean> hasCriteriaChanged(final CriteriaEntity criteria) {
        // The predicate returns true when nothing was stored before, so a first save counts as a
        // location change.
        return RxExtensionsKt.toSingleOptional(repository.loadChallenges())
                .map(new CriteriaChangedPredicate<>(criteria));
    }

    public static class Params {
        private final CriteriaEntity criteria;

        public Params(CriteriaEntity criteria) {
            this.criteria = criteria;
        }

        public CriteriaEntity getCriteria() {
            return criteria;
        }
    }

    public Completable execute(Params params) {
        final CriteriaEntity criteria = params.getCriteria();
        // The copy keeps every field and sets only the time limit. The limit is computed when
        // execute is called, not at subscription.
        final CriteriaEntity criteriaToSave = criteria.copy(criteria.getProfile(), criteria.getDesires(),
                criteria.getLocation(), criteria.getLocationCity(), criteria.getWeather(), criteria.getCriteriaDuration(),
                criteria.getCriteriaWhen(), criteria.getTransport(), computeTimeLimit(criteria));
        // The comparison must precede saveChallenge; once the save has run, the stored criteria
        // would already be the new ones.
        return hasCriteriaChanged(criteriaToSave)
                .flatMapCompletable(new Function<Boolean, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Boolean locationChanged) {
                        // Steps run in order: save the criteria, set the profile id from the profile
                        // code (null when there is no profile), then set muted to the
                        // location-changed flag.
                        return repository.saveChallenge(criteriaToSave).andThen(
                                Completable.fromAction(new Action() {
                                    @Override
                                    public void run() {
                                        Profile profile = criteriaToSave.getProfile();
                                        configService.setProfileId((profile != null) ? profile.getCode() : null);
                                    }
                                })
                        ).andThen(
                                syncService.setMuted(locationChanged)
                        );
                    }
                });
    }
}
