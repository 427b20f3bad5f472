/*
 * flatMap step for GetTourNotification. Given the loaded notification, it asks for the message
 * matching the date held in the captured params and converts that result into a MaybeSource
 * through NullableMaybe.
 */
package app.tour.usecase;

import app.core.resource.NullableMaybe;

import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.NotificationEntity;
import fr.galmezo.apptourism.domain.model.NotificationMessageEntity;

final class NotificationMessageLookup<T, R> implements Function<NotificationEntity, MaybeSource<? extends NotificationMessageEntity>> {
    final GetTourNotification.GetTourNotificationParams params;

    @Override
    public final MaybeSource<? extends NotificationMessageEntity> apply(NotificationEntity notification) {
        // The date is read from params on each emission; it is the value fixed when the params
        // were built.
        return NullableMaybe.INSTANCE.toMaybe(notification.findMessageForDate(params.getDate()));
    }

    NotificationMessageLookup(GetTourNotification.GetTourNotificationParams params) {
        this.params = params;
    }
}
