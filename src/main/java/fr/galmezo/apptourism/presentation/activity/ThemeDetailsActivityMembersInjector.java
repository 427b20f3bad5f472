/*
 * Static setter passing a ThemeDetailsView2 to a ThemeDetailsActivity; the reference is kept as
 * given, so a null argument leaves the field null.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.themedetails.ThemeDetailsView2;

public final class ThemeDetailsActivityMembersInjector {
    /**
     * Writes into the activity's view field directly.
     */
    public static void injectPresenter(ThemeDetailsActivity themeDetailsActivity, ThemeDetailsView2 themeDetailsView2) {
        themeDetailsActivity.view = themeDetailsView2;
    }
}
