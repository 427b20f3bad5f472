/*
 * Error callback for the presenter's sync subscription. It only writes the failure to the debug
 * log, so an error ending the sync stream leaves the view unchanged.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.initialization;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LogSyncErrorHandler extends Lambda implements Function1 {
    public static final LogSyncErrorHandler INSTANCE = new LogSyncErrorHandler();

    LogSyncErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Casts the argument to Throwable, so any other type fails with ClassCastException.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Log.d("OnBoardingInitPresenter", "Observing sync results failed", error);
    }
}
