/*
 * Sets the activity's startView field to the given OnboardingView, stored unchecked.
 */
package fr.galmezo.apptourism.presentation.activity;

import app.onboarding.OnboardingView;
import dagger.MembersInjector;

public final class StartActivityMembersInjector {
    public static void injectPresenter(StartActivity startActivity, OnboardingView onboardingView) {
        startActivity.startView = onboardingView;
    }
}
