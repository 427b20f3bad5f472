package app.data.service;

import io.reactivex.Single;

import fr.galmezo.apptourism.domain.model.scoring.ScoringContext;

/**
 * Schedules work from a ScoringContext, and reports per task id whether it is scheduled.
 */
public interface ScheduleService {

    io.reactivex.Completable scheduleTask(ScoringContext scoringContext);

    Single<Boolean> isScheduled(int taskId);
}
