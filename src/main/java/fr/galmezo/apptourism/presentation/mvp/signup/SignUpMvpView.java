/*
 * Declares the callbacks the sign-up presenter uses to report results (success, email already in
 * use, other errors), on top of BrandedView. The nested defaults class forwards state restore,
 * save, resume and pause to BrandedView.BaseViewDefaults, so implementations get the base
 * behaviour by calling it with themselves.
 */
package fr.galmezo.apptourism.presentation.mvp.signup;

import android.os.Bundle;

import app.ui.mvp.BrandedView;

public interface SignUpMvpView extends BrandedView {

    void onSignUpSuccess();

    void showEmailTaken();

    void showError(Throwable throwable);

    final class SignUpMvpViewDefaults {

        public static void restoreState(SignUpMvpView view, Bundle savedInstanceState) {
            BrandedView.BaseViewDefaults.onCreate(view, savedInstanceState);
        }

        public static void saveState(SignUpMvpView view, Bundle outState) {
            BrandedView.BaseViewDefaults.onSaveInstanceState(view, outState);
        }

        public static void onResume(SignUpMvpView view) {
            BrandedView.BaseViewDefaults.onResume(view);
        }

        public static void onPause(SignUpMvpView view) {
            BrandedView.BaseViewDefaults.onPause(view);
        }
    }
}
