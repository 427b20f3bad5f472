/*
 * Sends exceptions to Firebase Crashlytics. The Crashlytics instance is fetched lazily, through
 * CrashlyticsInitializer, on the first recordException call.
 */
package app.crashreport;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CrashReporter implements ErrorReporter {
    /**
     * Kotlin's lazy runs the initializer once, synchronized, and then returns the cached instance.
     */
    private final Lazy<FirebaseCrashlytics> lazyCrashlytics = LazyKt.lazy(CrashlyticsInitializer.INSTANCE);

    @Override
    public void recordException(Throwable e) {
        crashlytics().recordException(e);
    }

    private final FirebaseCrashlytics crashlytics() {
        return lazyCrashlytics.getValue();
    }
}
