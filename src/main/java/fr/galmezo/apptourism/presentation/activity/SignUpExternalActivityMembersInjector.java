/*
 * Assigns the given SignUpExternalMvpView to the activity's signUpExternalView field; the direct
 * write requires that field to stay visible in this package.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.signupexternal.SignUpExternalMvpView;

public final class SignUpExternalActivityMembersInjector {
    public static void injectPresenter(SignUpExternalActivity signUpExternalActivity, SignUpExternalMvpView signUpExternalMvpView) {
        signUpExternalActivity.signUpExternalView = signUpExternalMvpView;
    }
}
