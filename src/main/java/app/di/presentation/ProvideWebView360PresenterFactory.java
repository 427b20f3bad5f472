/*
 * Wraps WebView360Module.provideWebView360Presenter as a Provider. get() calls resolve, which
 * pulls a subscriber host and then a branding manager, passes both to the module and null-checks
 * the result. The module constructs a new WebView360PresenterImpl on each call and this factory
 * stores nothing. So every get() yields a separate presenter unless something above the factory
 * caches it.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.webview360.WebView360Presenter;
import javax.inject.Provider;

public final class ProvideWebView360PresenterFactory implements Provider<WebView360Presenter> {
  private final WebView360Module module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  public ProvideWebView360PresenterFactory(WebView360Module module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
  }

  @Override
  public WebView360Presenter get() {
    return resolve(module, subscriberProvider, brandingServiceProvider);
  }

  public static ProvideWebView360PresenterFactory create(WebView360Module module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider) {
    return new ProvideWebView360PresenterFactory(module, subscriberProvider, brandingServiceProvider);
  }

  public static WebView360Presenter resolve(WebView360Module module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider) {
    // The subscriber is resolved before branding, and a provider that throws stops the module
    // call.
    return provideWebView360Presenter(module, subscriberProvider.get(), brandingServiceProvider.get());
  }

  public static WebView360Presenter provideWebView360Presenter(WebView360Module instance,
      DisposableHost subscriber, BrandingManager brandingService) {
    // A null from the module is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWebView360Presenter(subscriber, brandingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
