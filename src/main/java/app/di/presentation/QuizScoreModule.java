/*
 * Dagger module for the quiz score screen. It keeps the QuizScoreActivity given at construction
 * and binds that activity, a QuizScorePresenterImpl and a QuizScoreView. provideView takes the
 * presenter as a parameter, so Dagger resolves the presenter first. The view then wraps both the
 * presenter and the stored activity.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.tour.usecase.GetPoiQuizUseCase;
import e.a.b.f.tracking.AnalyticsTracker;
import app.view.lifecycle.DisposableHost;
import dagger.Module;
import dagger.Provides;
import fr.galmezo.apptourism.presentation.activity.QuizScoreActivity;
import fr.galmezo.apptourism.presentation.mvp.quizscore.QuizScoreMvpView;
import fr.galmezo.apptourism.presentation.mvp.quizscore.QuizScorePresenter;
import fr.galmezo.apptourism.presentation.mvp.quizscore.QuizScorePresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.quizscore.QuizScoreView;

@Module
public final class QuizScoreModule {

    /**
     * Returned as is by provideActivity and passed to every QuizScoreView. Each module instance is
     * tied to the one activity it was built with.
     */
    private final QuizScoreActivity activity;

    public QuizScoreModule(final QuizScoreActivity activity) {
        this.activity = activity;
    }

    @Provides
    public final QuizScoreActivity provideActivity() {
        return activity;
    }

    @Provides
    public final QuizScorePresenter providePresenter(
            final DisposableHost subscriber,
            final BrandingManager brandingService,
            final GetPoiQuizUseCase getQuiz) {
        return new QuizScorePresenterImpl(subscriber, brandingService, getQuiz, false);
    }

    @Provides
    public final QuizScoreMvpView provideView(
            final QuizScorePresenter presenter,
            final AnalyticsTracker trackingService) {
        return new QuizScoreView(activity, presenter, trackingService);
    }
}
