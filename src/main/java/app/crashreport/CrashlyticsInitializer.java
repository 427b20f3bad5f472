/*
 * Shared zero-argument function that returns the FirebaseCrashlytics singleton. CrashReporter
 * hands INSTANCE to Kotlin's lazy, so invoke runs at most once for each reporter.
 */
package app.crashreport;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CrashlyticsInitializer extends Lambda<FirebaseCrashlytics> implements Function0<FirebaseCrashlytics> {
    public static final CrashlyticsInitializer INSTANCE = new CrashlyticsInitializer();

    @Override
    public final FirebaseCrashlytics invoke() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        return crashlytics;
    }

    CrashlyticsInitializer() {
        // Arity 0 matches Function0.
        super(0);
    }
}
