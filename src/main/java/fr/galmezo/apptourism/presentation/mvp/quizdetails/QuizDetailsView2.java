/*
 * Defines what the quiz details presenter can call on its view: show a quiz, show an error, and
 * show the remaining time. ViewDefaults forwards the view's state saving and lifecycle calls to
 * BrandedView.BaseViewDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.quizdetails;

import android.os.Bundle;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.quiz.Quiz;

import org.jetbrains.annotations.NotNull;

/**
 * Contract between the quiz details view and its presenter.
 */
public interface QuizDetailsView2 extends BrandedView {

    /**
     * The value is a duration in milliseconds.
     */
    void showRemainingTime(long milliseconds);

    void showError(Throwable throwable);

    void showQuiz(@NotNull Quiz quiz);

    public static final class ViewDefaults {
        public static void saveState(QuizDetailsView2 view, Bundle bundle) {
            BrandedView.BaseViewDefaults.onSaveInstanceState(view, bundle);
        }

        /**
         * Restoring state is routed through the base onCreate, and the base callback receives the
         * bundle.
         */
        public static void restoreState(QuizDetailsView2 view, Bundle bundle) {
            BrandedView.BaseViewDefaults.onCreate(view, bundle);
        }

        public static void onStart(QuizDetailsView2 view) {
            // onStart and onStop map to the base onResume and onPause.
            BrandedView.BaseViewDefaults.onResume(view);
        }

        public static void onStop(QuizDetailsView2 view) {
            BrandedView.BaseViewDefaults.onPause(view);
        }
    }
}
