/*
 * Supplies the 360 web view contract by resolving a WebView360Presenter and passing it to
 * WebView360Module.provideWebView360View. get() calls provideFromProvider, which queries the
 * single provider once, then provideWebView360, which rejects a null result.
 */
package app.di.presentation;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.webview360.WebView360Contract;
import fr.galmezo.apptourism.presentation.mvp.webview360.WebView360Presenter;

public final class WebView360Factory implements Provider<WebView360Contract> {
  private final WebView360Module module;

  /**
   * Supplies the WebView360Presenter handed to the module on each get().
   */
  private final Provider<WebView360Presenter> provider;

  public WebView360Factory(WebView360Module module,
      Provider<WebView360Presenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static WebView360Factory create(WebView360Module module,
      Provider<WebView360Presenter> provider) {
    return new WebView360Factory(module, provider);
  }

  public static WebView360Contract provideFromProvider(WebView360Module module,
      Provider<WebView360Presenter> provider) {
    return provideWebView360(module, provider.get());
  }

  public static WebView360Contract provideWebView360(WebView360Module module,
      WebView360Presenter presenter) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.provideWebView360View(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WebView360Contract get() {
    return provideFromProvider(module, provider);
  }
}
