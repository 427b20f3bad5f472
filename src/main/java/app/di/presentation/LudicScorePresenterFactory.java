/*
 * Builds a LudicScorePresenter by resolving six dependencies and passing them to
 * LudicTourModule.provideScorePresenter. get() hands the stored module and providers to
 * provideInstance, which calls each provider once, in parameter order, and passes the resolved
 * objects to proxyProvide. proxyProvide is the only step that touches the module, so it can also
 * be called directly with objects already at hand, skipping the providers. create builds an
 * instance from the same arguments as the constructor.
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.tour.progress.LudicScoreSyncUseCase;
import app.tour.progress.StepProgressSyncUseCase;
import app.tour.progress.LudicScoresUseCase;
import app.tour.usecase.GetItemsUseCase;
import app.user.session.CurrentUserObserver;
import app.view.lifecycle.DisposableHost;
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.LudicScorePresenter;

public final class LudicScorePresenterFactory implements Provider<LudicScorePresenter> {
    /**
     * Module whose provideScorePresenter makes the presenter; it is kept for the factory's
     * lifetime and used on every get().
     */
    private final LudicTourModule module;

    private final Provider<DisposableHost> subscriberProvider;

    private final Provider<LudicScoreSyncUseCase> syncScoresProvider;

    private final Provider<CurrentUserObserver> userProfileProvider;

    private final Provider<StepProgressSyncUseCase> sendScoreProvider;

    private final Provider<LudicScoresUseCase> getScoresProvider;

    private final Provider<GetItemsUseCase> tourDetailsProvider;

    /**
     * Only stores the module and providers; none of them is resolved here, so constructing the
     * factory builds no dependency.
     */
    public LudicScorePresenterFactory(LudicTourModule module, Provider<DisposableHost> subscriberProvider,
            Provider<LudicScoreSyncUseCase> syncScoresProvider,
            Provider<CurrentUserObserver> userProfileProvider,
            Provider<StepProgressSyncUseCase> sendScoreProvider,
            Provider<LudicScoresUseCase> getScoresProvider, Provider<GetItemsUseCase> tourDetailsProvider) {
        this.module = module;
        this.subscriberProvider = subscriberProvider;
        this.syncScoresProvider = syncScoresProvider;
        this.userProfileProvider = userProfileProvider;
        this.sendScoreProvider = sendScoreProvider;
        this.getScoresProvider = getScoresProvider;
        this.tourDetailsProvider = tourDetailsProvider;
    }

    @Override
    public LudicScorePresenter get() {
        // Each call runs the module method again, which constructs a new LudicScorePresenter2.
        return provideInstance(module, subscriberProvider, syncScoresProvider, userProfileProvider, sendScoreProvider, getScoresProvider, tourDetailsProvider);
    }

    public static LudicScorePresenter provideInstance(LudicTourModule module,
            Provider<DisposableHost> subscriberProvider, Provider<LudicScoreSyncUseCase> syncScoresProvider,
            Provider<CurrentUserObserver> userProfileProvider,
            Provider<StepProgressSyncUseCase> sendScoreProvider,
            Provider<LudicScoresUseCase> getScoresProvider, Provider<GetItemsUseCase> tourDetailsProvider) {
        // Java evaluates these arguments left to right, so subscriberProvider is resolved first
        // and tourDetailsProvider last; a provider that throws stops the later ones from being
        // called.
        return proxyProvide(module, subscriberProvider.get(), syncScoresProvider.get(), userProfileProvider.get(), sendScoreProvider.get(), getScoresProvider.get(), tourDetailsProvider.get());
    }

    public static LudicScorePresenterFactory create(LudicTourModule module,
            Provider<DisposableHost> subscriberProvider, Provider<LudicScoreSyncUseCase> syncScoresProvider,
            Provider<CurrentUserObserver> userProfileProvider,
            Provider<StepProgressSyncUseCase> sendScoreProvider,
            Provider<LudicScoresUseCase> getScoresProvider, Provider<GetItemsUseCase> tourDetailsProvider) {
        return new LudicScorePresenterFactory(module, subscriberProvider, syncScoresProvider, userProfileProvider, sendScoreProvider, getScoresProvider, tourDetailsProvider);
    }

    /**
     * The parameter names differ from the field names (syncLudicScores for syncScoresProvider,
     * getUserProfile for userProfileProvider, and so on); position alone links them, so any
     * reordering must match both provideInstance and the module method.
     */
    public static LudicScorePresenter proxyProvide(LudicTourModule instance, DisposableHost subscriber,
            LudicScoreSyncUseCase syncLudicScores, CurrentUserObserver getUserProfile,
            StepProgressSyncUseCase sendLudicScore, LudicScoresUseCase getLudicScores,
            GetItemsUseCase getTourDetails) {
        // A null from provideScorePresenter throws with this message. The module method always
        // constructs a new LudicScorePresenter2, so a null cannot arise from it.
        return Preconditions.checkNotNull(instance.provideScorePresenter(subscriber, syncLudicScores, getUserProfile, sendLudicScore, getLudicScores, getTourDetails), "Cannot return null from a non-@Nullable @Provides method");
    }
}
