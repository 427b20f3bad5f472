/*
 * Static setter that hands a CreditsViewContract to a CreditsActivity; the value is stored
 * unchecked, so null is kept as is.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.credits.CreditsViewContract;

public final class CreditsActivityMembersInjector {
    /**
     * Writes into the activity's view field.
     */
    public static void injectPresenter(CreditsActivity creditsActivity, CreditsViewContract creditsViewContract) {
        creditsActivity.view = creditsViewContract;
    }
}
