/*
 * flatMap function for GetStepNotificationUseCase: it holds the params of one execute call and,
 * for each NotificationEntity, finds the message for the date in those params and converts the
 * result to a Maybe through NullableMaybe. One instance is created per execute call.
 */
package app.tour.usecase;

import app.core.resource.NullableMaybe;
import fr.galmezo.apptourism.domain.model.NotificationEntity;
import fr.galmezo.apptourism.domain.model.NotificationMessageEntity;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

final class StepNotificationMapper<T, R> implements Function<NotificationEntity,  MaybeSource< ? extends NotificationMessageEntity>> {

    final GetStepNotificationUseCase.StepNotificationParams  params;

    @org.jetbrains.annotations.NotNull
    @Override
    public final MaybeSource<? extends NotificationMessageEntity> apply(@org.jetbrains.annotations.NotNull NotificationEntity it) {

        return NullableMaybe.INSTANCE.toMaybe(it.findMessageForDate(this.params.getDate()));
    }

    StepNotificationMapper(GetStepNotificationUseCase.StepNotificationParams params) {

        this.params = params;
    }
}
