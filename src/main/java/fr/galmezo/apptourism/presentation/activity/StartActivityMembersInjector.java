package fr.galmezo.apptourism.presentation.activity;

import app.onboarding.OnboardingView;
import dagger.MembersInjector;

public final class StartActivityMembersInjector implements MembersInjector<StartActivity> {
    /**
     * Sets startView from an OnboardingView instance.
     */
    public static void injectPresenter(StartActivity startActivity, OnboardingView onboardingView) {
        startActivity.startView = onboardingView;
    }
}
