/*
 * Stores the given SignUpMvpView in the activity's signUpView field with no null check.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.signup.SignUpMvpView;

public final class SignUpActivityMembersInjector {
    public static void injectPresenter(SignUpActivity signUpActivity, SignUpMvpView signUpMvpView) {
        signUpActivity.signUpView = signUpMvpView;
    }
}
