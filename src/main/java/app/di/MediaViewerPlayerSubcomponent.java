/*
 * Dagger child graph that fills a MediaViewerPlayerActivity's injected fields from
 * MediaViewerPlayerModule and parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.MediaViewerPlayerModule;

import fr.galmezo.apptourism.presentation.activity.MediaViewerPlayerActivity;

@Subcomponent(modules = MediaViewerPlayerModule.class)
public interface MediaViewerPlayerSubcomponent {
    void inject(MediaViewerPlayerActivity activity);
}
