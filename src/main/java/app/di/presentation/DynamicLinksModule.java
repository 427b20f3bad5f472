/*
 * Supplies the deep-link screen's objects to Dagger. It hands back the activity passed in at
 * construction and builds a DeepLinkPresenterImpl from injected dependencies. It also builds a
 * DeepLinkActivityView that joins that same activity with whichever presenter the graph resolves.
 */
package app.di.presentation;

import dagger.Module;
import dagger.Provides;

import app.ui.deeplink.DeepLinkActivityView;
import app.ui.deeplink.DeepLinkPresenter;
import app.ui.deeplink.DeepLinkPresenterImpl;
import app.ui.deeplink.DeepLinkView;
import app.tour.sync.SaveDynamicLinkUseCase;
import e.a.b.d.d.onboarding.ShouldShowOnBoarding;
import app.view.lifecycle.DisposableHost;
import fr.galmezo.apptourism.presentation.activity.DynamicLinksActivity;

@Module
public final class DynamicLinksModule {

    /**
     * Fixed at construction, so provideActivity and provideDeepLinkView both work with this one
     * instance.
     */
    private final DynamicLinksActivity activity;

    public DynamicLinksModule(DynamicLinksActivity activity) {
        this.activity = activity;
    }

    @Provides
    public final DynamicLinksActivity provideActivity() {
        return activity;
    }

    @Provides
    public final DeepLinkPresenter provideDeepLinkPresenter(DisposableHost subscriber,
                                                            ShouldShowOnBoarding shouldShowOnBoarding,
                                                            SaveDynamicLinkUseCase saveLastDynamicLinkInfo) {
        // Builds a new presenter on every call. The trailing false, 8 and null are constant here,
        // so every presenter from this module gets the same values for them.
        return new DeepLinkPresenterImpl(subscriber, shouldShowOnBoarding,saveLastDynamicLinkInfo,false,8, null);
    }

    @Provides
    public final DeepLinkView provideDeepLinkView(DeepLinkPresenter presenter) {
        return new DeepLinkActivityView(activity,presenter);
    }
}
