/*
 * View contract for a quiz step that renders one QuizState at a time, on top of the generic step
 * view for ChallengeQuiz. The nested defaults class forwards each lifecycle hook to
 * LudicStepView.ViewHelper with the view itself as receiver, so an implementation can call these
 * instead of repeating the shared step behaviour.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.quiz;

import android.os.Bundle;

import androidx.annotation.NonNull;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeQuiz;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepView;

public interface LudicQuizStateView extends LudicStepView<ChallengeQuiz> {
    void showState(QuizState state);

    final class LudicQuizStateViewDefaults {
        public static void onCreate(LudicQuizStateView thiz, Bundle savedInstanceState) {
            LudicStepView.ViewHelper.onCreate(thiz, savedInstanceState);
        }

        public static void onSaveState(LudicQuizStateView thiz, Bundle outState) {
            LudicStepView.ViewHelper.onSaveInstanceState(thiz, outState);
        }

        /**
         * Resume maps to the helper's onStart and pause maps to its onStop, so the shared start
         * and stop work follows resume and pause rather than the start and stop callbacks.
         */
        public static void onResume(LudicQuizStateView thiz) {
            LudicStepView.ViewHelper.onStart(thiz);
        }

        public static void onPause(LudicQuizStateView thiz) {
            LudicStepView.ViewHelper.onStop(thiz);
        }

        public static void setBranding(LudicQuizStateView thiz, @NonNull BrandingEntity branding) {
            LudicStepView.ViewHelper.setBranding(thiz, branding);
        }
    }

}
