/*
 * Sets the activity's quizView field to the given QuizView2 with no null check.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.quiz.QuizView2;

public final class QuizActivityMembersInjector {
    public static void injectPresenter(QuizActivity quizActivity, QuizView2 quizView2) {
        quizActivity.quizView = quizView2;
    }
}
