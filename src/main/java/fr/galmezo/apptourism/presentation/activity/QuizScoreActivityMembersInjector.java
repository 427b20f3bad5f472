/*
 * Assigns the given QuizScoreMvpView to the activity's quizScoreView field, keeping the reference
 * unchecked, null included.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.quizscore.QuizScoreMvpView;

public final class QuizScoreActivityMembersInjector {
    public static void injectPresenter(QuizScoreActivity quizScoreActivity, QuizScoreMvpView quizScoreMvpView) {
        quizScoreActivity.quizScoreView = quizScoreMvpView;
    }
}
