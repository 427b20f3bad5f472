/*
 * Supplies the ParallaxPresenter2 binding, which ParallaxModule.provideView fills with a
 * ParallaxView built around the module's activity and a presenter resolved from presenterProvider.
 * get() calls provideFromProvider, which resolves the presenter, then provideParallaxView, which
 * rejects a null view. Each get() queries presenterProvider once, so the view gets whatever
 * presenter that provider returns at that moment.
 */
package app.di.presentation;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.parallax.ParallaxPresenter;
import fr.galmezo.apptourism.presentation.mvp.parallax.ParallaxPresenter2;

public final class ParallaxViewFactory implements Provider<ParallaxPresenter2> {
  private final ParallaxModule module;

  private final Provider<ParallaxPresenter> presenterProvider;

  public ParallaxViewFactory(ParallaxModule module,
      Provider<ParallaxPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static ParallaxViewFactory create(ParallaxModule module,
      Provider<ParallaxPresenter> presenterProvider) {
    return new ParallaxViewFactory(module, presenterProvider);
  }

  public static ParallaxPresenter2 provideFromProvider(ParallaxModule module,
      Provider<ParallaxPresenter> presenterProvider) {
    return provideParallaxView(module, presenterProvider.get());
  }

  public static ParallaxPresenter2 provideParallaxView(ParallaxModule module,
      ParallaxPresenter presenter) {
    // Throws a NullPointerException with this message on a null view.
    return Preconditions.checkNotNull(module.provideView(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ParallaxPresenter2 get() {
    return provideFromProvider(module, presenterProvider);
  }
}
