package app.data.service;

import f.b.a0;

import fr.galmezo.apptourism.domain.model.scoring.ScoringContext;

public interface ScheduleService {

    f.b.b_2 scheduleTask(ScoringContext scoringContext);

    /**
     * Emits whether the given task id is scheduled.
     */
    a0<Boolean> isScheduled(int taskId);
}
