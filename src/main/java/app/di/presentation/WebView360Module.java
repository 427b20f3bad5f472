/*
 * Supplies the 360 web view screen's objects from one activity: the activity, a presenter built
 * from a subscriber host and a branding manager, and a view joining the activity with that
 * presenter. The view provider takes the presenter from the graph, so the presenter is created
 * first.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;
import dagger.Module;
import dagger.Provides;
import fr.galmezo.apptourism.presentation.activity.WebView360Activity;
import fr.galmezo.apptourism.presentation.mvp.webview360.WebView360Contract;
import fr.galmezo.apptourism.presentation.mvp.webview360.WebView360Presenter;
import fr.galmezo.apptourism.presentation.mvp.webview360.WebView360PresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.webview360.WebView360View;

@Module
public final class WebView360Module {
  private final WebView360Activity activity;

  public WebView360Module(WebView360Activity activity) {
    this.activity = activity;
  }

  @Provides
  public final WebView360Activity provideActivity() {
    return activity;
  }

  @Provides
  public final WebView360Presenter provideWebView360Presenter(DisposableHost subscriber,
      BrandingManager brandingService) {
    // The last three constructor arguments are fixed values, so every presenter from this module
    // gets the same settings whatever the graph supplies.
    return new WebView360PresenterImpl(subscriber, brandingService, false, 4, null);
  }

  @Provides
  public final WebView360Contract provideWebView360View(WebView360Presenter presenter) {
    return new WebView360View(activity, presenter);
  }
}
