/*
 * Singleton giving all ludic steps one shared OvershootInterpolator, created by
 * OvershootInterpolatorFactory on the first getInterpolator call.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.step;

import android.view.animation.OvershootInterpolator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Object that holds the interpolator shared by the Ludic Tour steps.
 */
public final class LudicInterpolators {

    public static final LudicInterpolators INSTANCE = new LudicInterpolators();
    private LudicInterpolators(){}

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first access must not race across
     * threads.
     */
    private static final Lazy interpolator = LazyKt.lazy(LazyThreadSafetyMode.NONE, OvershootInterpolatorFactory.INSTANCE);

    public final OvershootInterpolator getInterpolator() {
        return (OvershootInterpolator) interpolator.getValue();
    }
}
