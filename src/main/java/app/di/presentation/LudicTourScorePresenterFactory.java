/*
 * Supplies a LudicScoreView2 by passing the resolved LudicScorePresenter to
 * LudicTourModule.provideScoreView. get() forwards to provideInstance, which resolves the
 * presenter and calls proxyProvideScorePresenter, where a null view raises NullPointerException.
 */
package app.di.presentation;

import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.LudicScoreView2;
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.LudicScorePresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LudicTourScorePresenterFactory implements Provider {
  private final LudicTourModule module;

  // Resolved anew on each get(). This class keeps no presenter, so whether views share one depends
  // on how this provider is bound.
  private final Provider<LudicScorePresenter> scorePresenterProvider;

  public LudicTourScorePresenterFactory(LudicTourModule module,
      Provider<LudicScorePresenter> scorePresenterProvider) {
    this.module = module;
    this.scorePresenterProvider = scorePresenterProvider;
  }

  @Override
  public LudicScoreView2 get() {
    return provideInstance(module, scorePresenterProvider);
  }

  public static LudicTourScorePresenterFactory create(LudicTourModule module,
      Provider<LudicScorePresenter> scorePresenterProvider) {
    return new LudicTourScorePresenterFactory(module, scorePresenterProvider);
  }

  public static LudicScoreView2 provideInstance(LudicTourModule module,
      Provider<LudicScorePresenter> scorePresenterProvider) {
    return proxyProvideScorePresenter(module, scorePresenterProvider.get());
  }

  public static LudicScoreView2 proxyProvideScorePresenter(LudicTourModule instance,
      LudicScorePresenter scorePresenter) {
    return Preconditions.checkNotNull(instance.provideScoreView(scorePresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
