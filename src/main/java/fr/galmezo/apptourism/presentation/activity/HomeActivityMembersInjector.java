/*
 * Sets the activity's homeView field to the given HomeView2, with no null check.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.home.HomeView2;

public final class HomeActivityMembersInjector {
    public static void injectPresenter(HomeActivity homeActivity, HomeView2 homeView2) {
        homeActivity.homeView = homeView2;
    }
}
