/*
 * Dagger module for the quiz details screen that keeps the QuizDetailsActivity it was built with.
 * It supplies a presenter built from a subscriber, branding and GetPoiQuizUseCase. It also
 * supplies a view that combines the activity, that presenter and an AnalyticsTracker.
 */
package app.di.presentation;

import dagger.Module;
import dagger.Provides;

import app.branding.BrandingManager;
import app.tour.usecase.GetPoiQuizUseCase;
import app.view.lifecycle.DisposableHost;
import e.a.b.f.tracking.AnalyticsTracker;
import fr.galmezo.apptourism.presentation.activity.QuizDetailsActivity;
import fr.galmezo.apptourism.presentation.mvp.quizdetails.QuizDetailsPresenter;
import fr.galmezo.apptourism.presentation.mvp.quizdetails.QuizDetailsPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.quizdetails.QuizDetailsView;
import fr.galmezo.apptourism.presentation.mvp.quizdetails.QuizDetailsView2;

@Module
public final class QuizDetailsModule {
  private final QuizDetailsActivity activity;

  public QuizDetailsModule(QuizDetailsActivity activity) {
    this.activity = activity;
  }

  @Provides
  public final QuizDetailsActivity provideActivity() {
    return activity;
  }

  /**
   * With three dependencies first, the false is the fourth argument, and the mask 8, which is 1
   * shifted left by 3, is the bit for that position.
   */
  @Provides
  public final QuizDetailsPresenter provideQuizDetailsPresenter(DisposableHost subscriber,
      BrandingManager brandingService, GetPoiQuizUseCase getQuiz) {
    // the mask argument makes the trailing flag take its declared default
    return new QuizDetailsPresenterImpl(subscriber, brandingService, getQuiz, false, 8, null);
  }

  @Provides
  public final QuizDetailsView2 provideQuizDetailsView(QuizDetailsPresenter presenter,
      AnalyticsTracker trackingService) {
    return new QuizDetailsView(activity, presenter, trackingService);
  }
}
