/*
 * Presenter contract for the sign-in screen, built on the BrandingView presenter base typed on
 * SignInMvpView. It covers email and password sign-in, an email getter, a Facebook login callback
 * and handling of a Google sign-in result. The nested static helpers take the presenter as their
 * first argument and forward attach, detach, branding, start and stop to
 * BrandingView.BasePresenterDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.signin;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

import app.ui.mvp.BrandingView;

public interface SignInPresenter extends BrandingView<SignInMvpView> {
  void signIn(String email, String password);

  String getEmail();

  FacebookCallback<LoginResult> getFacebookCallback();

  /**
   * Takes the Google sign-in result as the GoogleSignInResult type.
   */
  void handleGoogleSignIn(com.google.android.gms.auth.api.signin.GoogleSignInResult googleSignInData);

  public final static class SignInPresenterKt {
    public static void attachView(SignInPresenter $this, SignInMvpView view) {
      BrandingView.BasePresenterDefaults.attach($this, view);
    }

    public static void detachView(SignInPresenter $this) {
      BrandingView.BasePresenterDefaults.detach($this);
    }

    public static BrandingEntity getBranding(SignInPresenter $this) {
      return BrandingView.BasePresenterDefaults.getBranding($this);
    }

    /**
     * Setting branding forwards to showBranding rather than storing a value here.
     */
    public static void setBranding(SignInPresenter $this, BrandingEntity branding) {
      BrandingView.BasePresenterDefaults.showBranding($this, branding);
    }

    public static void start(SignInPresenter $this) {
      BrandingView.BasePresenterDefaults.start($this);
    }

    public static void stop(SignInPresenter $this) {
      BrandingView.BasePresenterDefaults.stop($this);
    }
  }
}
