/*
 * Supplies the quiz details presenter. get() resolves the DisposableHost, BrandingManager and
 * GetPoiQuizUseCase suppliers once each and passes them to
 * QuizDetailsModule.provideQuizDetailsPresenter, throwing if the module returns null. Nothing is
 * cached, so every get() call reaches the module again.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.tour.usecase.GetPoiQuizUseCase;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.quizdetails.QuizDetailsPresenter;

import javax.inject.Provider;

public final class QuizDetailsPresenterFactory implements Provider {
   private final QuizDetailsModule module;
   private final Provider<DisposableHost> app;
   /**
    * Supplies the BrandingManager that is passed second to the module; settingsProvider supplies
    * the GetPoiQuizUseCase that is passed third.
    */
   private final Provider<BrandingManager> quizRepositoryProvider;
   private final Provider<GetPoiQuizUseCase> settingsProvider;

   public QuizDetailsPresenterFactory(QuizDetailsModule module, Provider<DisposableHost> app, Provider<BrandingManager> quizRepositoryProvider, Provider<GetPoiQuizUseCase> settingsProvider) {
      this.module = module;
      this.app = app;
      this.quizRepositoryProvider = quizRepositoryProvider;
      this.settingsProvider = settingsProvider;
   }

   public static QuizDetailsPresenterFactory create(QuizDetailsModule module, Provider<DisposableHost> app, Provider<BrandingManager> quizRepositoryProvider, Provider<GetPoiQuizUseCase> settingsProvider) {
      return new QuizDetailsPresenterFactory(module, app, quizRepositoryProvider, settingsProvider);
   }

   public static QuizDetailsPresenter proxyProvideQuizDetailsPresenter(QuizDetailsModule module, Provider<DisposableHost> app, Provider<BrandingManager> quizRepositoryProvider, Provider<GetPoiQuizUseCase> settingsProvider) {
      // Each supplier is asked once per call, in the order host, branding, quiz use case, and a
      // throw stops the later ones.
      return provideQuizDetailsPresenter(module, app.get(), quizRepositoryProvider.get(), settingsProvider.get());
   }

   public static QuizDetailsPresenter provideQuizDetailsPresenter(QuizDetailsModule module, DisposableHost disposableHost, BrandingManager brandingManager, GetPoiQuizUseCase getPoiQuizUseCase) {
      // A null from the module becomes a NullPointerException carrying this message.
      return (QuizDetailsPresenter)Preconditions.checkNotNull(module.provideQuizDetailsPresenter(disposableHost, brandingManager, getPoiQuizUseCase), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public QuizDetailsPresenter get() {
      return proxyProvideQuizDetailsPresenter(this.module, this.app, this.quizRepositoryProvider, this.settingsProvider);
   }
}
