/*
 * Finds the notification message for a point of interest at a given date. execute loads the
 * statistic for the id as a Maybe and flatMaps it through PoiNotificationMapper, which picks the
 * message for the date in the params. If the repository Maybe is empty or fails, the mapper never
 * runs and that outcome passes straight through.
 */
package app.tour.usecase;

import app.data.repository2.ReportRepository;
import fr.galmezo.apptourism.domain.model.NotificationMessageEntity;
import io.reactivex.Maybe;
import java.util.Date;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetPoiNotificationUseCase{
    private final ReportRepository repository;

    @org.jetbrains.annotations.NotNull
    public Maybe<NotificationMessageEntity> execute(@org.jetbrains.annotations.NotNull final PoiNotificationParams params) {

        Maybe tripsForTour = repository.loadStatistic(params.getPoiId()).flatMap(new PoiNotificationMapper<>(params));

        return tripsForTour;
    }

    public GetPoiNotificationUseCase(@org.jetbrains.annotations.NotNull ReportRepository repository) {

        this.repository = repository;
    }

    public static final class PoiNotificationParams{

        private final long poiId;

        @org.jetbrains.annotations.NotNull
        private final Date date;

        public final long getPoiId(){
            return this.poiId;
        }

        @org.jetbrains.annotations.NotNull
        public final Date getDate(){
            return this.date;
        }

        public PoiNotificationParams(long poiId, @org.jetbrains.annotations.NotNull Date date) {
            this.poiId = poiId;
            this.date = date;
        }

        // Default-argument form: bit 1 of the mask selects the current date
        public PoiNotificationParams(long poiId, Date date, int mask, DefaultConstructorMarker marker) {
            // The date is fixed when the params are built, not when execute is subscribed: mask 2
            // or 3 gives the current time, and mask 0 or 1 keeps the passed date.
            this(poiId, (mask & 2) != 0 ? new Date() : date);
        }
    }
}
