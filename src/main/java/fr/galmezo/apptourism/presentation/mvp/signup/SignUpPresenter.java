/*
 * Declares the sign-up presenter contract: the signUp request plus the BrandingView lifecycle
 * bound to SignUpMvpView. SignUpPresenterDefaults lets an implementation delegate attach, detach,
 * branding and start/stop to BrandingView.BasePresenterDefaults by passing itself in.
 */
package fr.galmezo.apptourism.presentation.mvp.signup;

import app.ui.mvp.BrandingView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

public interface SignUpPresenter extends BrandingView<SignUpMvpView> {

    /**
     * registerPartnerMail carries the user's choice about partner emails into the sign-up request.
     */
    void signUp(String email,
                String password,
                String firstname,
                String lastname,
                boolean registerPartnerMail);

    final class SignUpPresenterDefaults {

        public static void attachView(SignUpPresenter presenter, SignUpMvpView view) {
            BrandingView.BasePresenterDefaults.attach(presenter, view);
        }

        public static void detach(SignUpPresenter presenter) {
            BrandingView.BasePresenterDefaults.detach(presenter);
        }

        public static BrandingEntity getBranding(SignUpPresenter presenter) {
            return BrandingView.BasePresenterDefaults.getBranding(presenter);
        }

        /**
         * A branding change is mapped onto BasePresenterDefaults.showBranding, not onto a method
         * of the same name.
         */
        public static void onBrandingChanged(SignUpPresenter presenter, BrandingEntity branding) {
            BrandingView.BasePresenterDefaults.showBranding(presenter, branding);
        }

        public static void start(SignUpPresenter presenter) {
            BrandingView.BasePresenterDefaults.start(presenter);
        }

        public static void stop(SignUpPresenter presenter) {
            BrandingView.BasePresenterDefaults.stop(presenter);
        }
    }
}
