/*
 * Drives the sign-in screen: email/password sign-in, plus Google and Facebook results that are
 * turned into an email and an account-id password and sent through the same SignIn use case.
 * Lifecycle and branding calls are forwarded to SignInPresenter.SignInPresenterKt helpers, which
 * take this presenter and work through getView/setView, getRegistry and getSubscriber. Every
 * sign-in subscription is added to the DisposableHost's composite disposable. Every result
 * callback rereads the view field and skips the UI update when no view is attached. Facebook takes
 * two asynchronous hops, the login callback and then a Graph "me" request, before the sign-in
 * Completable runs.
 */
package fr.galmezo.apptourism.presentation.mvp.signin;

import app.ui.mvp.BrandedView;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;

import app.data.model.AccountType;
import app.user.session.SignIn;
import app.view.lifecycle.DisposableHost;
import app.branding.BrandingManager;
import app.rx.threading.ThreadSwitchKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignInPresenterImpl implements SignInPresenter {

    /**
     * Set through setView; null while no view is attached, which is why every asynchronous
     * callback below checks it before touching the UI.
     */
    private SignInMvpView view;
    /**
     * Owns the composite disposable that every sign-in subscription is added to; also handed out
     * through getSubscriber.
     */
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    private final SignIn signIn;
    /**
     * Used here only to log out of Facebook when the Graph profile request fails.
     */
    private final LoginManager loginManager;
    private final String forgottenPasswordUrl;

    public SignInPresenterImpl(DisposableHost rxSubscriber,
                               BrandingManager brandingService,
                               SignIn signIn,
                               LoginManager loginManager,
                               String forgottenPasswordUrl,
                               boolean active) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.signIn = signIn;
        this.loginManager = loginManager;
        this.forgottenPasswordUrl = forgottenPasswordUrl;
    }

    @Override
    public SignInMvpView getView() {
        return view;
    }

    @Override
    public void setView(SignInMvpView view) {
        this.view = view;
    }

    @Override
    public void start() {
        SignInPresenter.SignInPresenterKt.start(this);
    }

    @Override
    public void stop() {
        SignInPresenter.SignInPresenterKt.stop(this);
    }

    /**
     * Entry point typed on the base view; the cast throws ClassCastException when given a view
     * that is not a SignInMvpView.
     */
    @Override
    public void bindView(BrandedView view) {
        attach((SignInMvpView) view);
    }

    @Override
    public void attach(SignInMvpView view) {
        SignInPresenter.SignInPresenterKt.attachView(this, view);
    }

    @Override
    public void detach() {
        SignInPresenter.SignInPresenterKt.detachView(this);
    }

    @Override
    public BrandingEntity getBranding() {
        return SignInPresenter.SignInPresenterKt.getBranding(this);
    }

    @Override
    public void onBrandingChanged(BrandingEntity branding) {
        SignInPresenter.SignInPresenterKt.setBranding(this, branding);
    }

    @Override
    public void setActive(boolean active) {

    }

    @Override
    public BrandingManager getRegistry() {
        return brandingService;
    }

    /**
     * On success the account's email, names and id go to signInWithCredentials, with the id used
     * as the password. A cancelled flow calls showSignedIn, and any other failure shows a generic
     * error.
     */
    @Override
    public void handleGoogleSignIn(GoogleSignInResult result) {
        if (result.isSuccess() && result.getSignInAccount() != null) {
            GoogleSignInAccount account = result.getSignInAccount();
            String email = account.getEmail();
            String firstName = account.getGivenName();
            String lastName = account.getFamilyName();
            
            // Email may be missing, so build one from the account id
            String id = Objects.requireNonNull(account.getId());
            if (email == null) {
                email = id + "@id.google.com";
            }
            
            signInWithCredentials(email, id, firstName, lastName, AccountType.GOOGLE);
        } else {
            Status status = result.getStatus();
            // Either signal counts as a user cancel: the status's cancel flag or the
            // Google-specific SIGN_IN_CANCELLED code.
            if (status.isCanceled() || status.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                SignInMvpView view = this.view;
                if (view != null) {
                    view.showSignedIn();
                }
            } else {
                SignInMvpView view = this.view;
                if (view != null) {
                    // Calls the view's default-argument form with flag 1, so the first parameter
                    // takes its default instead of a specific throwable.
                    SignInMvpView.SignInMvpViewKt.showSignedInError(view, null, 1, null);
                }
            }
        }
    }
 
    /**
     * Shared tail of the Google and Facebook flows, running the SignIn use case with the email and
     * the provider id as password. On failure the view receives the credentials, names and
     * accountType through showSignedInAccount. On completion it is told showLoading. Because the
     * subscription joins the host's composite disposable, disposing that composite drops the
     * result.
     */
    private void signInWithCredentials(final String email,
                                       final String password,
                                       final String firstName,
                                       final String lastName,
                                       final AccountType accountType) {
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.completableFromBgToUI(signIn.execute(new SignIn.SignInParams(email, password))),
                        new Function1<Throwable, Unit>() {
                            @Override public Unit invoke(Throwable throwable) {
                                SignInMvpView view = SignInPresenterImpl.this.view;
                                if (view != null) {
                                    view.showSignedInAccount(email, password, firstName, lastName, accountType);
                                }
                                return Unit.INSTANCE;
                            }
                        },
                        new Function0<Unit>() {
                            @Override public Unit invoke() {
                                SignInMvpView view = SignInPresenterImpl.this.view;
                                if (view != null) {
                                    view.showLoading();
                                }
                                return Unit.INSTANCE;
                            }
                        }
                ),
                rxSubscriber.getCompositeDisposable()
        );
    }

    /**
     * Plain email/password sign-in through the same SignIn use case; unlike signInWithCredentials,
     * a failure reaches showSignedInError with the throwable. Each call starts its own
     * subscription, since no in-progress flag is kept here.
     */
    @Override
    public void signIn(final String email, final String password) {
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.completableFromBgToUI(signIn.execute(new SignIn.SignInParams(email, password))),
                        new Function1<Throwable, Unit>() {
                            @Override public Unit invoke(Throwable throwable) {
                                SignInMvpView view = SignInPresenterImpl.this.view;
                                if (view != null) {
                                    view.showSignedInError(throwable);
                                }
                                return Unit.INSTANCE;
                            }
                        },
                        new Function0<Unit>() {
                            @Override public Unit invoke() {
                                SignInMvpView view = SignInPresenterImpl.this.view;
                                if (view != null) {
                                    view.showLoading();
                                }
                                return Unit.INSTANCE;
                            }
                        }
                ),
                rxSubscriber.getCompositeDisposable()
        );
    }

    // region: Facebook

    @Override
    public FacebookCallback<LoginResult> getFacebookCallback() {
        // Each call returns a new callback. Success hands the LoginResult to
        // requestFacebookProfile, cancel calls showSignedIn as the Google cancel path does, and an
        // error goes to showSignedInError.
        return new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                requestFacebookProfile(loginResult);
            }

            @Override
            public void onCancel() {
                SignInMvpView view = SignInPresenterImpl.this.view;
                if (view != null) {
                    view.showSignedIn();
                }
            }

            @Override
            public void onError(FacebookException exception) {
                SignInMvpView view = SignInPresenterImpl.this.view;
                if (view != null) {
                    view.showSignedInError(exception);
                }
            }
        };
    }

    @Override
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    @Override
    public String getEmail() {
        return forgottenPasswordUrl;
    }

    /**
     * Asks the Graph API for the logged-in user's profile using the login's access token. When the
     * request completes, the callback either reports an error and logs out, or signs in with the
     * email and the numeric id.
     */
    private void requestFacebookProfile(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            final JSONObject user,
                            GraphResponse response) {

                        // A Graph error or a missing user object ends the Facebook attempt; the
                        // LoginManager logout runs even when no view is attached.
                        if (response.getError() != null || user == null) {
                            SignInMvpView view = SignInPresenterImpl.this.view;
                            if (view != null) {
                                FacebookRequestError error = response.getError();
                                RuntimeException exception = error.getException();
                                // Falls back to a bare IllegalArgumentException when the Graph
                                // error carries no exception, so the view always gets a non-null
                                // throwable.
                                view.showSignedInError(exception == null ? new IllegalArgumentException() : exception);
                            }
                            loginManager.logOut();
                        } else {
                            // optString with a null fallback yields null for absent keys, which is
                            // what lets the email fallback below apply.
                            String email = user.optString("email", null);
                            String firstName = user.optString("first_name", null);
                            String lastName = user.optString("last_name", null);
                            long id;
                            try {
                                // getLong throws JSONException when id is absent or not numeric;
                                // that checked exception is rethrown unchanged through
                                // rethrowUnchecked.
                                id = user.getLong("id");
                            } catch (JSONException e) {
                                throw SignInPresenterImpl.<RuntimeException>rethrowUnchecked(e);
                            }
                            
                            // Email may be missing, so build one from the account id
                            if (email == null) {
                                email = id + "@id.facebook.com";
                            }
                            
                            signInWithCredentials(email, String.valueOf(id), firstName, lastName, AccountType.FACEBOOK);
                        }
                    }

                });

        Bundle parameters = new Bundle();
        // Requests only the names and email; the email can still be absent from the response,
        // which the fallback above handles.
        parameters.putString("fields", "first_name,last_name,email");
        request.setParameters(parameters);
        // Parameters must be set before this call. executeAsync returns at once, and the outcome
        // arrives later in onCompleted.
        request.executeAsync();
    }

    // Lets a checked exception escape a callback that cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original exception is
        // thrown as is. The caller fixes T as RuntimeException so it needs no throws clause, and
        // the return type lets the call site write throw.
        throw (T) thrown;
    }

    // endregion
}
