/*
 * View contract that the quiz presenter drives: it shows errors, a question, progress, elapsed
 * time and timer readings. QuizViewDefaults forwards Android lifecycle calls to
 * BrandedView.BaseViewDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.quiz;

import android.os.Bundle;

import app.ui.mvp.BrandedView;

public interface QuizView2 extends BrandedView {

    final class QuizViewDefaults {
        public static void onCreate(QuizView2 quizView, Bundle savedInstanceState) {
            BrandedView.BaseViewDefaults.onCreate(quizView, savedInstanceState);
        }
        public static void onSaveInstanceState(QuizView2 quizView, Bundle outState) {
            BrandedView.BaseViewDefaults.onSaveInstanceState(quizView, outState);
        }
        /**
         * Maps onStart to the base onResume and onStop to onPause, so the base sees start and stop
         * as resume and pause.
         */
        public static void onStart(QuizView2 quizView) {
            BrandedView.BaseViewDefaults.onResume(quizView);
        }
        public static void onStop(QuizView2 quizView) {
            BrandedView.BaseViewDefaults.onPause(quizView);
        }
    }

    void showError(Throwable error);

    void showQuestion(QuestionViewModel questionViewModel);

    void showProgress(int questionNumber, int questionCount);

    void showElapsed(long elapsedTimeMs);

    void showTimer(QuestionViewModel.TimerValue timerValue);

}
