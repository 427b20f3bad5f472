/*
 * Runs the external sign-up as a Completable and reports its end to whichever view is attached
 * when it finishes. The signUpInProgress flag is set before subscribing and cleared in both the
 * error and the completion handler, so calls made between those points do nothing. The
 * subscription goes into the host's composite disposable. Attach, detach, start, stop and branding
 * are all forwarded to the BrandingView defaults, which get this presenter as the holder of the
 * view, the disposable host and the branding registry.
 */
package fr.galmezo.apptourism.presentation.mvp.signupexternal;

import app.branding.BrandingManager;
import app.data.model.AccountType;
import app.rx.threading.ThreadSwitchKt;
import app.ui.mvp.BrandedView;
import app.ui.mvp.BrandingView;
import app.user.session.SignUp;
import app.view.lifecycle.DisposableHost;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * [SignUpExternalPresenter] implementation. A sign-up requested while another one runs is
 * ignored.
 */
public final class SignUpExternalPresenterImpl implements SignUpExternalPresenter {

    /**
     * Read by the result handlers when they fire, not when signUp was called, so a view set to
     * null by then gets no callback.
     */
    private SignUpExternalMvpView view;
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    private final SignUp signUp;
    /**
     * Only the two result handlers below set it back to false.
     */
    private boolean signUpInProgress;

    /**
     * active is accepted but not stored; setActive below is a no-op too.
     */
    public SignUpExternalPresenterImpl(DisposableHost rxSubscriber,
                                       BrandingManager brandingService,
                                       SignUp signUp,
                                       boolean active) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.signUp = signUp;
    }

    // Kotlin default-arguments constructor: bit 8 of the mask means active was omitted.
    public SignUpExternalPresenterImpl(DisposableHost rxSubscriber,
                                       BrandingManager brandingService,
                                       SignUp signUp,
                                       boolean active,
                                       int mask,
                                       DefaultConstructorMarker marker) {
        this(rxSubscriber, brandingService, signUp, (mask & 8) != 0 ? false : active);
    }

    @Override
    public void signUp(String email,
                       String password,
                       String firstName,
                       String lastName,
                       boolean registerPartnerMail,
                       AccountType accountType) {
        if (signUpInProgress) {
            return;
        }
        // Set before the request is built and subscribed, so a result delivered at once still
        // finds it true and clears it.
        signUpInProgress = true;
        // subscribeBy takes the error handler first and the completion handler second; both are
        // Kotlin lambdas, so they return Unit. addTo puts the resulting subscription into the
        // host's composite disposable.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.completableFromBgToUI(signUp.execute(new SignUp.SignUpParams(
                                email, password, firstName, lastName, registerPartnerMail,
                                accountType))),
                        throwable -> {
                            signUpInProgress = false;
                            // Copied to a local so the null check and the call use the same
                            // reference.
                            SignUpExternalMvpView view = this.view;
                            if (view != null) {
                                view.showError(throwable);
                            }
                            return Unit.INSTANCE;
                        },
                        () -> {
                            // Success clears the flag too, so the same presenter can send another
                            // sign-up later.
                            signUpInProgress = false;
                            SignUpExternalMvpView view = this.view;
                            if (view != null) {
                                view.showSignUpSuccess();
                            }
                            return Unit.INSTANCE;
                        }
                ),
                rxSubscriber.getCompositeDisposable()
        );
    }

    @Override
    public void setView(SignUpExternalMvpView view) {
        this.view = view;
    }

    @Override
    public SignUpExternalMvpView getView() {
        return view;
    }

    @Override
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    @Override
    public BrandingManager getRegistry() {
        return brandingService;
    }

    @Override
    public void attach(SignUpExternalMvpView view) {
        BrandingView.BasePresenterDefaults.attach(this, view);
    }

    @Override
    public void bindView(BrandedView view) {
        // bindView receives the wider BrandedView type and casts it, so any other view type throws
        // ClassCastException.
        attach((SignUpExternalMvpView) view);
    }

    @Override
    public void detach() {
        BrandingView.BasePresenterDefaults.detach(this);
    }

    @Override
    public BrandingEntity getBranding() {
        return BrandingView.BasePresenterDefaults.getBranding(this);
    }

    @Override
    public void onBrandingChanged(BrandingEntity branding) {
        BrandingView.BasePresenterDefaults.showBranding(this, branding);
    }

    @Override
    public void start() {
        BrandingView.BasePresenterDefaults.start(this);
    }

    @Override
    public void stop() {
        BrandingView.BasePresenterDefaults.stop(this);
    }

    @Override
    public void setActive(boolean active) {
    }
}
