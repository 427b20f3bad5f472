/*
 * Supplies the parallax screen's objects from one ParallaxActivity held for the module's lifetime:
 * the activity itself, a ParallaxPresenterImpl built from a DisposableHost and a BrandingManager,
 * and a ParallaxView that pairs the held activity with the injected presenter. Because provideView
 * takes the presenter as a parameter, the presenter is resolved before the view is built.
 */
package app.di.presentation;

import dagger.Module;
import dagger.Provides;

import org.jetbrains.annotations.NotNull;

import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;
import fr.galmezo.apptourism.presentation.activity.ParallaxActivity;
import fr.galmezo.apptourism.presentation.mvp.parallax.ParallaxPresenter;
import fr.galmezo.apptourism.presentation.mvp.parallax.ParallaxPresenter2;
import fr.galmezo.apptourism.presentation.mvp.parallax.ParallaxPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.parallax.ParallaxView;

/**
 * Module for {@link ParallaxActivity}.
 */
@Module
public final class ParallaxModule {

  private final ParallaxActivity activity;

  public ParallaxModule(ParallaxActivity activity) {
    this.activity = activity;
  }

  @Provides
  public final ParallaxActivity provideActivity() {
    return activity;
  }

  @Provides
  public final ParallaxPresenter providePresenter(@NotNull DisposableHost subscriber,
      @NotNull BrandingManager brandingService) {
    return new ParallaxPresenterImpl(subscriber, brandingService, false);
  }

  @Provides
  public final ParallaxPresenter2 provideView(@NotNull ParallaxPresenter presenter) {
    return new ParallaxView(activity, presenter);
  }
}
