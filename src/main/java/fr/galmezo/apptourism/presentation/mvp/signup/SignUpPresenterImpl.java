/*
 * Runs account creation for the sign-up screen: signUp sends the form data to the SignUp use case
 * as a NORMAL account and reports the outcome to the attached view. A flag blocks a second request
 * while one is running. The subscription is added to the DisposableHost's composite disposable.
 * Lifecycle and branding calls go to SignUpPresenter.SignUpPresenterDefaults, which work through
 * getView/setView, getRegistry and getSubscriber.
 */
package fr.galmezo.apptourism.presentation.mvp.signup;

import app.ui.mvp.BrandedView;

import app.data.model.AccountType;
import app.user.session.SignUp;
import app.view.lifecycle.DisposableHost;
import app.branding.BrandingManager;
import app.rx.threading.ThreadSwitchKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import retrofit2.HttpException;

public final class SignUpPresenterImpl implements SignUpPresenter {

    /**
     * Null while detached; result callbacks read it when they fire and skip the update when it is
     * null.
     */
    private SignUpMvpView view;
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    private final SignUp signUp;
    /**
     * True from the moment a request is subscribed until its error or completion callback runs.
     */
    private boolean signUpInProgress;

    public SignUpPresenterImpl(DisposableHost rxSubscriber,
                               BrandingManager brandingService,
                               SignUp signUp,
                               boolean active) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.signUp = signUp;
    }

    @Override
    public SignUpMvpView getView() {
        return view;
    }

    @Override
    public void setView(SignUpMvpView view) {
        this.view = view;
    }

    @Override
    public void start() {
        SignUpPresenterDefaults.start(this);
    }

    @Override
    public void stop() {
        SignUpPresenterDefaults.stop(this);
    }

    @Override
    public void bindView(BrandedView view) {
        // Throws ClassCastException if the bound view is not a SignUpMvpView.
        attach((SignUpMvpView) view);
    }

    @Override
    public void attach(SignUpMvpView view) {
        SignUpPresenterDefaults.attachView(this, view);
    }

    @Override
    public void detach() {
        SignUpPresenterDefaults.detach(this);
    }

    @Override
    public BrandingEntity getBranding() {
        return SignUpPresenterDefaults.getBranding(this);
    }

    @Override
    public void onBrandingChanged(BrandingEntity branding) {
        SignUpPresenterDefaults.onBrandingChanged(this, branding);
    }

    @Override
    public void setActive(boolean active) {

    }

    @Override
    public BrandingManager getRegistry() {
        return brandingService;
    }

    @Override
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    @Override
    public void signUp(String email,
                       String password,
                       String firstname,
                       String lastname,
                       boolean registerPartnerMail) {
        // A call made while a request is pending does nothing, so repeated taps start only one
        // sign-up.
        if (!this.signUpInProgress) {
            this.signUpInProgress = true;
            // One subscription per sign-up attempt; joining the host's composite ties it to that
            // host's lifetime.
            DisposableKt.addTo(
                    SubscribersKt.subscribeBy(
                            ThreadSwitchKt.completableFromBgToUI(signUp.execute(new SignUp.SignUpParams(
                                    email, password, firstname, lastname, registerPartnerMail,
                                    AccountType.NORMAL))),
                            new Function1<Throwable, Unit>() {
                                @Override public Unit invoke(Throwable throwable) {
                                    // Reset before reporting, so the user can retry right after an
                                    // error.
                                    signUpInProgress = false;
                                    handleSignUpError(throwable);
                                    return Unit.INSTANCE;
                                }
                            },
                            new Function0<Unit>() {
                                @Override public Unit invoke() {
                                    // Reset on success too, before the view is told.
                                    signUpInProgress = false;
                                    SignUpMvpView view = SignUpPresenterImpl.this.view;
                                    if (view != null) {
                                        view.onSignUpSuccess();
                                    }
                                    return Unit.INSTANCE;
                                }
                            }
                    ),
                    rxSubscriber.getCompositeDisposable()
            );
        }
    }

    private void handleSignUpError(Throwable throwable) {
        // An HTTP 409 response is reported as the email being taken. Any other failure, for
        // example a 400 or a network exception, falls through to showError with the throwable.
        if (throwable instanceof HttpException
                && ((HttpException)throwable).code() == 409) {
            SignUpMvpView view = this.view;
            if (view != null) {
                view.showEmailTaken();
            }
        } else {
            SignUpMvpView view = this.view;
            if (view != null) {
                view.showError(throwable);
            }
        }
    }
}
