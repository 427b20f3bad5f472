/*
 * Declares the view side of the information step. LudicStepInfoView2 adds showStepInfo, which
 * LudicStepInfoPresenterImpl.presentStepInfo calls with a fresh LudicStepInfoViewModel.
 * InfoViewHelper forwards lifecycle and branding to LudicStepView.ViewHelper. There, onStart and
 * onStop map to the BrandedView onResume and onPause defaults, and setBranding only checks its
 * argument for null.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.info;

import android.os.Bundle;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Representation of the view of the ludic information step.
 */
public interface LudicStepInfoView2 extends LudicStepView<Challenge.ChallengeInfo>{
    /**
     * Receives the step, first-step flag and mascot as one model, built anew each time
     * presentStepInfo runs.
     */
    void showStepInfo(LudicStepInfoViewModel model);

    final class InfoViewHelper {
        public static void onCreate(LudicStepInfoView2 ludicStepInfoView2, Bundle bundle) {
            LudicStepView.ViewHelper.onCreate(ludicStepInfoView2, bundle);
        }

        public static void onSaveInstanceState(LudicStepInfoView2 ludicStepInfoView2, Bundle bundle) {
            LudicStepView.ViewHelper.onSaveInstanceState(ludicStepInfoView2, bundle);
        }

        public static void onStart(LudicStepInfoView2 ludicStepInfoView2) {
            LudicStepView.ViewHelper.onStart(ludicStepInfoView2);
        }

        public static void onStop(LudicStepInfoView2 ludicStepInfoView2) {
            LudicStepView.ViewHelper.onStop(ludicStepInfoView2);
        }

        public static void setBranding(LudicStepInfoView2 ludicStepInfoView2, BrandingEntity branding) {
            Intrinsics.checkNotNullParameter(branding, "branding");
            LudicStepView.ViewHelper.setBranding(ludicStepInfoView2, branding);
        }
    }
}
