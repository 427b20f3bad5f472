/*
 * Function1 that takes a Throwable and discards it; FavoriteListingPresenter passes the shared
 * INSTANCE as the error handler of its favorites sync so that failures are ignored.
 */
package fr.galmezo.apptourism.presentation.mvp.favorites;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptyErrorHandler extends Lambda implements Function1 {
    public static final EmptyErrorHandler INSTANCE = new EmptyErrorHandler();

    @Override
    public Object invoke(Object it) {
        invoke((Throwable) it);
        return Unit.INSTANCE;
    }

    EmptyErrorHandler() {
        super(1);
    }

    public final void invoke(Throwable it) {
    }
}
