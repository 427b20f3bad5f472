/*
 * Wraps an Android CountDownTimer so a countdown can be stopped and later resumed from the last
 * reported time. The constructor builds a timer but does not start it, and start() runs it. stop()
 * and cancelTimer() both cancel and drop the timer, so the next start() builds a fresh one from
 * remaining. Each tick and the finish are passed to the caller's callbacks and update remaining.
 */
package app.core.resource;

import android.os.CountDownTimer;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Contrôleur pour gérer les timers (countdowns) de l'application.
 */
public final class CountdownController {

    private CountDownTimer timer;

    private long remaining;

    private final long interval;

    private final Function0<Unit> onFinish;

    private final Function1<Long, Unit> onTick;

    private final void startTimer(long remaining, long interval) {
        this.timer = new CountDownTimer(remaining, interval) {
            @Override
            public void onFinish() {
                // onFinish runs before remaining is set to zero, so getRemaining() called from it
                // still returns the last tick's value; once remaining is zero, start() does
                // nothing.
                CountdownController.this.onFinish.invoke();
                CountdownController.this.remaining = 0L;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                CountdownController.this.onTick.invoke(millisUntilFinished);
                CountdownController.this.remaining = millisUntilFinished;
            }
        };
    }

    private final void restartTimer() {
        if (this.remaining > 0) {
            startTimer(this.remaining, this.interval);
        }
    }

    public final void stop() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.timer = null;
    }

    public final long getRemaining() {
        return this.remaining;
    }

    public final void cancelTimer() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.timer = null;
    }

    public final void start() {
        if (this.remaining == 0) {
            return;
        }
        // An existing timer is restarted by CountDownTimer.start() from the duration it was built
        // with, not from the current remaining; to resume from remaining, call stop() first so a
        // new timer is built here.
        if (this.timer == null) {
            restartTimer();
        }
        CountDownTimer countDownTimer = this.timer;
        Objects.requireNonNull(countDownTimer).start();
    }

    public CountdownController(long remaining, long interval, Function0<Unit> onFinish, Function1<? super Long, Unit> onTick) {
        this.interval = interval;
        this.onFinish = onFinish;
        this.onTick = (Function1<Long, Unit>) onTick;
        this.remaining = remaining;
        startTimer(remaining, interval);
    }
}
