/*
 * Gives Dagger a DeepLinkView. get() resolves the presenter provider and passes the presenter to
 * DynamicLinksModule.provideDeepLinkView, whose result must be non-null. The view is built around
 * the module's own activity, so the module passed in decides which activity the view uses.
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.ui.deeplink.DeepLinkPresenter;
import app.ui.deeplink.DeepLinkView;

public final class DynamicLinksViewFactory implements Provider<DeepLinkView> {
  private final DynamicLinksModule module;

  private final Provider<DeepLinkPresenter> presenterProvider;

  public DynamicLinksViewFactory(DynamicLinksModule module,
      Provider<DeepLinkPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DeepLinkView get() {
    return provideInstance(module, presenterProvider);
  }

  public static DynamicLinksViewFactory create(DynamicLinksModule module,
      Provider<DeepLinkPresenter> presenterProvider) {
    return new DynamicLinksViewFactory(module, presenterProvider);
  }

  public static DeepLinkView provideInstance(DynamicLinksModule module,
      Provider<DeepLinkPresenter> presenterProvider) {
    // The presenter is fetched before the module call, so a failure while resolving it stops view
    // creation.
    return proxyProvide(module, presenterProvider.get());
  }

  public static DeepLinkView proxyProvide(DynamicLinksModule instance,
      DeepLinkPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideDeepLinkView(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
