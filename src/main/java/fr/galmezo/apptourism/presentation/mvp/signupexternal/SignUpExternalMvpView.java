/*
 * Screen side of the external-provider sign-up: the presenter pushes the prefilled account data,
 * then reports the request's end through one of showSignUpSuccess or showError.
 */
package fr.galmezo.apptourism.presentation.mvp.signupexternal;

import app.data.model.AccountType;
import app.ui.mvp.BrandedView;

/**
 * View contract of the sign-up screen for an account whose data comes from an external provider.
 */
public interface SignUpExternalMvpView extends BrandedView {

    /**
     * Keeps the account data that the sign-up sends; the names may be null.
     */
    void showSignUpData(String email, String password, String firstName, String lastName,
                        AccountType type);

    void showSignUpSuccess();

    void showError(Throwable error);
}
