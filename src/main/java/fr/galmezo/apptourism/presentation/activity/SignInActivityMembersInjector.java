/*
 * Sets the activity's signInView field to the given SignInMvpView by direct package-level access.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.signin.SignInMvpView;

public final class SignInActivityMembersInjector {
    public static void injectPresenter(SignInActivity signInActivity, SignInMvpView signInMvpView) {
        signInActivity.signInView = signInMvpView;
    }
}
