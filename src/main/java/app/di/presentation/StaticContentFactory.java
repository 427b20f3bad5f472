/*
 * Supplies the static-content view from CreditsModule.provideStaticContentView, which takes no
 * dependencies, so this factory holds only the module. get() passes through provideStaticContent
 * to provideNonNullStaticContent, which throws a NullPointerException with the message below if
 * the module returns null.
 */
package app.di.presentation;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.staticcontent.StaticContentMvpView;

public final class StaticContentFactory implements Provider<StaticContentMvpView> {
  private final CreditsModule module;

  public StaticContentFactory(CreditsModule module) {
    this.module = module;
  }

  public static StaticContentFactory create(CreditsModule module) {
    return new StaticContentFactory(module);
  }

  public static StaticContentMvpView provideStaticContent(CreditsModule module) {
    return provideNonNullStaticContent(module);
  }

  public static StaticContentMvpView provideNonNullStaticContent(CreditsModule module) {
    return Preconditions.checkNotNull(module.provideStaticContentView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StaticContentMvpView get() {
    return provideStaticContent(module);
  }
}
