/*
 * Stores the given QuizDetailsView2 in the activity's quizDetailsView field by direct write within
 * the package.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.quizdetails.QuizDetailsView2;

public final class QuizDetailsActivityMembersInjector {
    public static void injectPresenter(QuizDetailsActivity quizDetailsActivity, QuizDetailsView2 quizDetailsView2) {
        quizDetailsActivity.quizDetailsView = quizDetailsView2;
    }
}
