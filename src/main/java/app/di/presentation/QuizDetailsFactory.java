/*
 * Supplies a QuizDetailsView2 built by QuizDetailsModule.provideQuizDetailsView from a
 * QuizDetailsPresenter and an AnalyticsTracker. get() forwards to provideInstance, which resolves
 * the presenter and then the tracker, in that order, and passes both to proxyProvide, where a null
 * view is rejected.
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import e.a.b.f.tracking.AnalyticsTracker;
import fr.galmezo.apptourism.presentation.mvp.quizdetails.QuizDetailsPresenter;
import fr.galmezo.apptourism.presentation.mvp.quizdetails.QuizDetailsView2;

public final class QuizDetailsFactory implements Provider<QuizDetailsView2> {
    private final QuizDetailsModule module;

    private final Provider<QuizDetailsPresenter> presenterProvider;

    /**
     * Supplies the AnalyticsTracker that reaches provideQuizDetailsView as its second argument; it
     * is resolved again on every get().
     */
    private final Provider<AnalyticsTracker> interactorProvider;

    public QuizDetailsFactory(QuizDetailsModule module, Provider<QuizDetailsPresenter> presenterProvider,
            Provider<AnalyticsTracker> interactorProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public QuizDetailsView2 get() {
        return provideInstance(module, presenterProvider, interactorProvider);
    }

    public static QuizDetailsView2 provideInstance(QuizDetailsModule module,
            Provider<QuizDetailsPresenter> presenterProvider, Provider<AnalyticsTracker> interactorProvider) {
        return proxyProvide(module, presenterProvider.get(), interactorProvider.get());
    }

    public static QuizDetailsFactory create(QuizDetailsModule module,
            Provider<QuizDetailsPresenter> presenterProvider, Provider<AnalyticsTracker> interactorProvider) {
        return new QuizDetailsFactory(module, presenterProvider, interactorProvider);
    }

    public static QuizDetailsView2 proxyProvide(QuizDetailsModule instance,
            QuizDetailsPresenter presenter, AnalyticsTracker interactor) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null, so callers of get() never receive a null view.
        return Preconditions.checkNotNull(instance.provideQuizDetailsView(presenter, interactor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
