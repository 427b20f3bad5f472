/*
 * Finds the notification message for a step at a given date. execute flatMaps the Maybe from the
 * repository's loadStatisticStream through StepNotificationMapper, which looks up the message for
 * the date in the params. An empty or failed repository result skips the mapper and is returned as
 * is.
 */
package app.tour.usecase;

import app.data.repository2.ExperienceRepository;
import fr.galmezo.apptourism.domain.model.NotificationMessageEntity;
import io.reactivex.Maybe;
import java.util.Date;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class GetStepNotificationUseCase{

    private final ExperienceRepository repository;


    public GetStepNotificationUseCase(@NotNull ExperienceRepository repository) {

        this.repository = repository;
    }

    public Maybe<NotificationMessageEntity> execute(@NotNull final StepNotificationParams params) {

        Maybe tripsForTour = repository.loadStatisticStream(params.getStepId()).flatMap(new StepNotificationMapper<>(params));

        return tripsForTour;
    }

    public static final class StepNotificationParams{


        private final long stepId;

        @NotNull
        private final Date date;



        public long getStepId() {
            return this.stepId;
        }

        public Date getDate() {
            return this.date;
        }

        public StepNotificationParams(long stepId, @NotNull  Date date) {
            this.stepId = stepId;
            this.date = date;
        }

        // Default-argument form: bit 1 of the mask selects the current date
        public StepNotificationParams(long stepId, Date date, int mask, DefaultConstructorMarker marker) {
            // The date is fixed when the params are built: mask 2 gives the current time, mask 0
            // keeps the passed date, and bit 0 has no effect here.
            this(stepId, (mask & 2) != 0 ? new Date() : date);
        }
    }
}
