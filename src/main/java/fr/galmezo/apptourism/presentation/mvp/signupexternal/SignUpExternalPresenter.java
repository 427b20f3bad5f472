/*
 * Adds one action to the branded presenter base: signUp, which sends the account fields, the
 * partner-mail opt-in and the account type as one request.
 */
package fr.galmezo.apptourism.presentation.mvp.signupexternal;

import app.data.model.AccountType;
import app.ui.mvp.BrandingView;

/**
 * Presenter of the external account sign-up screen.
 */
public interface SignUpExternalPresenter extends BrandingView<SignUpExternalMvpView> {

    void signUp(String email,
                String password,
                String firstName,
                String lastName,
                boolean registerPartnerMail,
                AccountType accountType);
}
