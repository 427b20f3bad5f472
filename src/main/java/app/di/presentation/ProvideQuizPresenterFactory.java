/*
 * Supplies LudicQuizStateView by taking one LudicQuizView from its provider, handing it to
 * LudicTourModule.provideQuizView and rejecting a null result. get(), resolve and
 * provideQuizPresenter form a chain from factory instance to providers to ready values, with no
 * state kept between calls.
 */
package app.di.presentation;

import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.ludictour.quiz.LudicQuizStateView;
import fr.galmezo.apptourism.presentation.mvp.ludictour.quiz.LudicQuizView;
import javax.inject.Provider;

public final class ProvideQuizPresenterFactory implements Provider<LudicQuizStateView> {
  private final LudicTourModule module;

  private final Provider<LudicQuizView> quizProvider;

  public ProvideQuizPresenterFactory(LudicTourModule module,
      Provider<LudicQuizView> quizProvider) {
    this.module = module;
    this.quizProvider = quizProvider;
  }

  @Override
  public LudicQuizStateView get() {
    return resolve(module, quizProvider);
  }

  public static ProvideQuizPresenterFactory create(LudicTourModule module,
      Provider<LudicQuizView> quizProvider) {
    return new ProvideQuizPresenterFactory(module, quizProvider);
  }

  public static LudicQuizStateView resolve(LudicTourModule module,
      Provider<LudicQuizView> quizProvider) {
    return provideQuizPresenter(module, quizProvider.get());
  }

  public static LudicQuizStateView provideQuizPresenter(LudicTourModule instance,
      LudicQuizView quiz) {
    // The module call is provideQuizView, whatever this method is named; a null return throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideQuizView(quiz), "Cannot return null from a non-@Nullable @Provides method");
  }
}
