/*
 * flatMap function for GetPoiNotificationUseCase: it keeps the params of one execute call and, for
 * each loaded NotificationEntity, looks up the message for the date in those params and turns the
 * result into a Maybe through NullableMaybe. A new instance is made for each execute call.
 */
package app.tour.usecase;

import app.core.resource.NullableMaybe;
import fr.galmezo.apptourism.domain.model.NotificationEntity;
import fr.galmezo.apptourism.domain.model.NotificationMessageEntity;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

final class PoiNotificationMapper<T, R> implements Function<NotificationEntity, MaybeSource<? extends NotificationMessageEntity>> {

    final GetPoiNotificationUseCase.PoiNotificationParams params;

    @org.jetbrains.annotations.NotNull
    @Override
    public final MaybeSource<? extends NotificationMessageEntity> apply(@org.jetbrains.annotations.NotNull NotificationEntity it) {

        return NullableMaybe.INSTANCE.toMaybe(it.findMessageForDate(this.params.getDate()));
    }

    PoiNotificationMapper(GetPoiNotificationUseCase.PoiNotificationParams params) {
        this.params = params;
    }
}
