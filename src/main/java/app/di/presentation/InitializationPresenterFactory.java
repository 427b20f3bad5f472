/*
 * Supplies the onboarding initialization presenter to the dependency graph. The constructor and
 * create() only store the module and six suppliers, and nothing is resolved until get(). Each
 * get() passes the stored suppliers to proxyProvideInitializationPresenter. That method calls
 * get() on every supplier once and hands the resolved values to provideInitializationPresenter.
 * provideInitializationPresenter delegates to the module and rejects a null result. No result is
 * cached here, so whether callers share one presenter depends on the module and the suppliers.
 */
package app.di.presentation;

import app.tour.usecase.CheckScoringEligibility;
import app.tour.usecase.GetAllItemsSingleUseCase;
import app.tour.usecase.SaveSearchCriteria;
import app.location2.CurrentLocationUseCase;
import app.sync.tours.TourListSyncUseCase;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.onboarding.initialization.OnBoardingInitializationPresenter;

import javax.inject.Provider;

/**
 * Provider of the onboarding initialization presenter; each get() asks OnBoardingModule for a new
 * presenter built from the current values of six providers.
 */
public final class InitializationPresenterFactory implements Provider {
   /**
    * Module whose provideInitializationPresenter builds the presenter; it is stored unchecked, so
    * a null module fails only when get() runs.
    */
   private final OnBoardingModule module;
   /**
    * The suppliers are kept unresolved, so each get() uses the values they return at that moment
    * rather than values fixed at construction.
    */
   private final Provider<DisposableHost> app;
   private final Provider<GetAllItemsSingleUseCase> tourRepositoryProvider;
   /**
    * Supplies the SaveSearchCriteria that goes third to the module. storageProvider supplies
    * CheckScoringEligibility, quizSettingsProvider supplies CurrentLocationUseCase, and
    * contentProvider supplies TourListSyncUseCase.
    */
   private final Provider<SaveSearchCriteria> networkProvider;
   private final Provider<CheckScoringEligibility> storageProvider;
   private final Provider<CurrentLocationUseCase> quizSettingsProvider;
   private final Provider<TourListSyncUseCase> contentProvider;

   public InitializationPresenterFactory(OnBoardingModule module, Provider<DisposableHost> app, Provider<GetAllItemsSingleUseCase> tourRepositoryProvider, Provider<SaveSearchCriteria> networkProvider, Provider<CheckScoringEligibility> storageProvider, Provider<CurrentLocationUseCase> quizSettingsProvider, Provider<TourListSyncUseCase> contentProvider) {
      this.module = module;
      this.app = app;
      this.tourRepositoryProvider = tourRepositoryProvider;
      this.networkProvider = networkProvider;
      this.storageProvider = storageProvider;
      this.quizSettingsProvider = quizSettingsProvider;
      this.contentProvider = contentProvider;
   }

   /**
    * Static factory with the same effect as the constructor; it performs no checks on its
    * arguments.
    */
   public static InitializationPresenterFactory create(OnBoardingModule module, Provider<DisposableHost> app, Provider<GetAllItemsSingleUseCase> tourRepositoryProvider, Provider<SaveSearchCriteria> networkProvider, Provider<CheckScoringEligibility> storageProvider, Provider<CurrentLocationUseCase> quizSettingsProvider, Provider<TourListSyncUseCase> contentProvider) {
      return new InitializationPresenterFactory(module, app, tourRepositoryProvider, networkProvider, storageProvider, quizSettingsProvider, contentProvider);
   }

   /**
    * Calls get() on the suppliers in argument order, which Java evaluates left to right. If one
    * supplier throws, the later suppliers are never asked and no presenter is built.
    */
   public static OnBoardingInitializationPresenter proxyProvideInitializationPresenter(OnBoardingModule module, Provider<DisposableHost> app, Provider<GetAllItemsSingleUseCase> tourRepositoryProvider, Provider<SaveSearchCriteria> networkProvider, Provider<CheckScoringEligibility> storageProvider, Provider<CurrentLocationUseCase> quizSettingsProvider, Provider<TourListSyncUseCase> contentProvider) {
      return provideInitializationPresenter(module, app.get(), tourRepositoryProvider.get(), networkProvider.get(), storageProvider.get(), quizSettingsProvider.get(), contentProvider.get());
   }

   public static OnBoardingInitializationPresenter provideInitializationPresenter(OnBoardingModule module, DisposableHost disposableHost, GetAllItemsSingleUseCase getAllItemsSingleUseCase, SaveSearchCriteria saveSearchCriteria, CheckScoringEligibility checkScoringEligibility, CurrentLocationUseCase currentLocationUseCase, TourListSyncUseCase tourListSyncUseCase) {
      // Preconditions.checkNotNull throws a NullPointerException with this message when the module
      // returns null, so callers never receive null.
      return (OnBoardingInitializationPresenter)Preconditions.checkNotNull(module.provideInitializationPresenter(disposableHost, getAllItemsSingleUseCase, saveSearchCriteria, checkScoringEligibility, currentLocationUseCase, tourListSyncUseCase), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public OnBoardingInitializationPresenter get() {
      return proxyProvideInitializationPresenter(this.module, this.app, this.tourRepositoryProvider, this.networkProvider, this.storageProvider, this.quizSettingsProvider, this.contentProvider);
   }
}
