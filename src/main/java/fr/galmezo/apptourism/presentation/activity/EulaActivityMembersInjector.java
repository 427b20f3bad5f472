/*
 * Static setter that hands an EulaViewContract to an EulaActivity, storing the reference
 * unchecked, null included.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.eula.EulaViewContract;

public final class EulaActivityMembersInjector {
    /**
     * Writes into the activity's view field.
     */
    public static void injectPresenter(EulaActivity eulaActivity, EulaViewContract eulaViewContract) {
        eulaActivity.view = eulaViewContract;
    }
}
