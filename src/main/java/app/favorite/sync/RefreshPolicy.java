/*
 * Decides from a possibly empty stored date whether data should be refreshed, answering true when
 * no date is stored. Both methods turn the Maybe into a Single of Optional, so an empty source
 * still yields an answer.
 */
package app.favorite.sync;

import app.core.resource.Optional;
import app.core.util.DateExtensionsKt;
import app.core.util.RxExtensionsKt;

import io.reactivex.Maybe;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.Date;

public final class RefreshPolicy {
    /**
     * True when the stored date is missing or isExpired reports it expired for the given interval.
     */
    public static final Single<Boolean> shouldRefreshAfterInterval(Maybe<Date> source, final long interval) {
        return RxExtensionsKt.toSingleOptional(source)
                .flatMap(new Function<Optional<Date>, SingleSource<? extends Boolean>>() {
                    @Override
                    public final SingleSource<? extends Boolean> apply(Optional<Date> previousDateOptional) {
                        Date previousDate = previousDateOptional.orNull();
                        return Single.just(previousDate == null
                                || DateExtensionsKt.isExpired(previousDate, interval));
                    }
                });
    }

    /**
     * True when the stored date is missing or strictly before newDate; stored 10:00 against
     * newDate 10:05 gives true, against 10:00 gives false.
     */
    public static final Single<Boolean> shouldRefreshIfOlder(Maybe<Date> source, final Date newDate) {
        return RxExtensionsKt.toSingleOptional(source)
                .flatMap(new Function<Optional<Date>, SingleSource<? extends Boolean>>() {
                    @Override
                    public final SingleSource<? extends Boolean> apply(Optional<Date> previousDateOptional) {
                        Date previousDate = previousDateOptional.orNull();
                        return Single.just(previousDate == null || previousDate.before(newDate));
                    }
                });
    }
}
