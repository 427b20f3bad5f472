/*
 * Dagger child graph that fills a WebView360Activity's fields from WebView360Module and parent
 * bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.WebView360Module;

import fr.galmezo.apptourism.presentation.activity.WebView360Activity;

@Subcomponent(modules = WebView360Module.class)
public interface WebView360Subcomponent {
    void inject(WebView360Activity activity);
}
