/*
 * Supplies the start screen's onboarding objects to Dagger. It hands back the StartActivity given
 * at construction and builds an OnboardingPresenterImpl from a DisposableHost and a
 * ShouldShowOnBoarding. It also builds an OnboardingViewImpl joining that activity with the
 * resolved presenter.
 */
package app.di.presentation;

import dagger.Module;
import dagger.Provides;

import app.onboarding.OnboardingPresenter;
import app.onboarding.OnboardingPresenterImpl;
import app.onboarding.OnboardingView;
import app.onboarding.OnboardingViewImpl;
import e.a.b.d.d.onboarding.ShouldShowOnBoarding;
import app.view.lifecycle.DisposableHost;
import fr.galmezo.apptourism.presentation.activity.StartActivity;

@Module
public final class StartModule {

    private final StartActivity activity;

    public StartModule(StartActivity activity) {
        this.activity = activity;
    }

    @Provides
    public final StartActivity provideActivity() {
        return activity;
    }

    @Provides
    public final OnboardingPresenter provideOnboardingPresenter(DisposableHost subscriber,
                                                                ShouldShowOnBoarding shouldShowOnBoarding) {
        // Builds a new presenter per call. Here the fixed trailing arguments are false, 4 and
        // null, where the deep-link and partner-details modules pass 8.
        return new OnboardingPresenterImpl(subscriber, shouldShowOnBoarding, false, 4, null);
    }

    @Provides
    public final OnboardingView provideOnboardingView(OnboardingPresenter presenter) {
        return new OnboardingViewImpl(activity,presenter);
    }
}
