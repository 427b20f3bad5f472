/*
 * View contract for the sign-in screen. The presenter uses it to report errors, success and a
 * loading state, and to pass the signed-in account's name, picture URL, last name, uid and account
 * type; the view also receives activity results. The nested helper forwards lifecycle calls to
 * BrandedView.BaseViewDefaults, mapping onStart to onResume and onStop to onPause. It also offers
 * a masked overload of showSignedInError.
 */
package fr.galmezo.apptourism.presentation.mvp.signin;

import android.content.Intent;
import android.os.Bundle;

import app.data.model.AccountType;
import app.ui.mvp.BrandedView;

public interface SignInMvpView extends BrandedView {
  void showSignedInError(Throwable error);

  void showSignedIn();

  void showSignedInAccount(String name, String pictureUrl, String lastName, String uid, AccountType accountType);

  void showLoading();

  void onActivityResult(int requestCode, int responseCode, Intent data);

  public final static class SignInMvpViewKt {
    // Default-arguments helper: bit 1 of the mask means "error" was omitted and defaults to null
    public static void showSignedInError(SignInMvpView $this, Throwable error, int $mask, Object $handler) {
      if(($mask & 1) != 0) error = (Throwable) null;
      // A non-null handler requests a super call, which this form cannot express, so it throws
      // instead of dispatching.
      if($handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSignedInError");
      } else {
        $this.showSignedInError(error);
      }
    }

    public static void onCreate(SignInMvpView $this, Bundle savedInstanceState) {
      BrandedView.BaseViewDefaults.onCreate($this, savedInstanceState);
    }

    public static void onSaveInstanceState(SignInMvpView $this, Bundle savedInstanceState) {
      BrandedView.BaseViewDefaults.onSaveInstanceState($this, savedInstanceState);
    }

    public static void onStart(SignInMvpView $this) {
      BrandedView.BaseViewDefaults.onResume($this);
    }

    public static void onStop(SignInMvpView $this) {
      BrandedView.BaseViewDefaults.onPause($this);
    }
  }
}
