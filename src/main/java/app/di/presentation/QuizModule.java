/*
 * Binds the quiz screen for one QuizActivity. The module exposes the activity and builds a
 * QuizPresenter2 from a lifecycle host, branding and the POI quiz use case, published as
 * QuizPresenter. It then wraps the activity, that presenter and an analytics tracker in a
 * QuizView, published as QuizView2.
 */
package app.di.presentation;

import app.tour.usecase.GetPoiQuizUseCase;
import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;
import e.a.b.f.tracking.AnalyticsTracker;

import dagger.Module;
import dagger.Provides;

import fr.galmezo.apptourism.presentation.activity.QuizActivity;
import fr.galmezo.apptourism.presentation.mvp.quiz.QuizPresenter;
import fr.galmezo.apptourism.presentation.mvp.quiz.QuizPresenter2;
import fr.galmezo.apptourism.presentation.mvp.quiz.QuizView;
import fr.galmezo.apptourism.presentation.mvp.quiz.QuizView2;

/**
 * This module contains all the dependencies for the presenter with a [QuizActivity] activity.
 */
@Module
public final class QuizModule {

    /**
     * Held for the module's lifetime; every QuizView built here uses this activity.
     */
    private final QuizActivity activity;

    /**
     * Creates the module for the given activity.
     *
     * @param activity The activity view.
     */
    public QuizModule(final QuizActivity activity) {
        this.activity = activity;
    }

    @Provides
    public QuizActivity getActivity() {
        return this.activity;
    }

    @Provides
    public QuizPresenter provideQuizPresenter(
        final DisposableHost subscriber,
        BrandingManager brandingService,
        GetPoiQuizUseCase getQuiz
    ) {
        // The concrete QuizPresenter2 is hidden behind QuizPresenter. Its final argument is always
        // false in this module.
        return new QuizPresenter2(
            subscriber,
            brandingService,
            getQuiz, false
        );
    }

    @Provides
    public QuizView2 provideQuizView(final QuizPresenter presenter, final AnalyticsTracker trackingService) {
        // The view gets the presenter bound for QuizPresenter together with the tracker, and is
        // returned as QuizView2.
        return new QuizView(this.activity, presenter, trackingService);
    }

}
