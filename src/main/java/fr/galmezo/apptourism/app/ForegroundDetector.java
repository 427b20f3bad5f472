/*
 * Turns activity lifecycle callbacks into app-level foreground and background reports for an
 * AppVisibilityListener. A resume cancels pending checks and reports foreground unless
 * inForeground is already set. A stop posts a check one second later that reports background only
 * if no activity has resumed since the last pause. The resumed flag, cleared on pause and set on
 * resume, is the state that check reads.
 */
package fr.galmezo.apptourism.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

public final class ForegroundDetector implements Application.ActivityLifecycleCallbacks {
    private final AppVisibilityListener listener;
    /**
     * Built with the no-argument Handler constructor, so the delayed checks run on the
     * constructing thread's Looper.
     */
    private final Handler handler;
    private boolean inForeground;
    private boolean resumed;
    private final long delayMillis;

    public ForegroundDetector(AppVisibilityListener listener) {
        this.listener = listener;
        this.handler = new Handler();
        this.delayMillis = 1000;
    }

    private final void goForeground(Activity activity) {
        inForeground = true;
        listener.onForeground(activity);
    }

    private final void goBackground(Activity activity) {
        inForeground = false;
        listener.onBackground(activity);
    }

    public final boolean isInForeground() {
        return inForeground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // This method intentionally left blank
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Passing null removes every pending check, so moving between activities never reports
        // background.
        handler.removeCallbacksAndMessages(null);
        resumed = true;
        if (!inForeground) {
            goForeground(activity);
        } else {
            onAlreadyForeground();
        }
    }

    private final void onAlreadyForeground() {
        // This method intentionally left blank
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // This method intentionally left blank
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Report background only if no activity was resumed within the delay
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The flag is read when the check runs. Going from A to B gives pause A, resume B,
                // stop A, so resumed is true after the delay and nothing is reported.
                if (!ForegroundDetector.this.resumed) {
                    ForegroundDetector.this.goBackground(activity);
                }
            }
        }, delayMillis);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // This method intentionally left blank
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This method intentionally left blank
    }
}
