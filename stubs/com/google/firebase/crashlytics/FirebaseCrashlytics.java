// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): not the real
// library; recorded exceptions are written to the log (tag "FirebaseCrashlytics"), nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";

    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static synchronized FirebaseCrashlytics getInstance() {
        // Never fails, unlike the SDK, which throws when Firebase is not initialised.
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    /**
     * Logs a non-fatal exception.
     */
    public void recordException(@NonNull Throwable throwable) {
        Log.w(TAG, "recordException", throwable);
    }
}
