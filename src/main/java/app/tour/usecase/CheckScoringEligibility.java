/*
 * Asks the schedule service whether a tour id is scheduled and returns that Single<Boolean>
 * unchanged. The params object only carries the int tour id.
 */
package app.tour.usecase;

import app.data.service.ScheduleService;

import io.reactivex.Single;

public final class CheckScoringEligibility {
    private final ScheduleService scoringService;

    public static final class CheckScoringEligibilityParams {
        private final int tourId;

        public CheckScoringEligibilityParams(int tourId) {
            this.tourId = tourId;
        }

        public final int getTourId() {
            return this.tourId;
        }
    }

    public CheckScoringEligibility(ScheduleService scoringService) {
        this.scoringService = scoringService;
    }

    /**
     * The id stays an int all the way through, unlike the long tour ids the other tour use cases
     * pass.
     */
    public Single<Boolean> check(CheckScoringEligibilityParams params) {
        return this.scoringService.isScheduled(params.getTourId());
    }
}
