/*
 * Assigns the given OnBoardingView2 to the activity's onBoardingView field directly, with no null
 * check or copy.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.onboarding.OnBoardingView2;

public final class OnBoardingActivityMembersInjector {
    public static void injectPresenter(OnBoardingActivity onBoardingActivity, OnBoardingView2 onBoardingView2) {
        onBoardingActivity.onBoardingView = onBoardingView2;
    }
}
