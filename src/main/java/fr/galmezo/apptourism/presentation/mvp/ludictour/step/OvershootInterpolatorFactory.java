/*
 * Zero-argument function that LudicInterpolators hands to lazy; each invoke builds a new
 * OvershootInterpolator.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.step;

import android.view.animation.OvershootInterpolator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OvershootInterpolatorFactory extends Lambda<OvershootInterpolator> implements Function0<OvershootInterpolator> {

    public static final OvershootInterpolatorFactory INSTANCE = new OvershootInterpolatorFactory();
    OvershootInterpolatorFactory(){super(0);}

    @Override
    public final OvershootInterpolator invoke() {
        // Tension 1 gives a milder overshoot than Android's default tension of 2.
        return new OvershootInterpolator(1.f);
    }
}
