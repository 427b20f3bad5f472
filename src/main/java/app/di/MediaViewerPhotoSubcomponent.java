/*
 * Dagger child graph that fills a MediaViewerPhotoActivity's injected fields from
 * MediaViewerPhotoModule and parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.MediaViewerPhotoModule;

import fr.galmezo.apptourism.presentation.activity.MediaViewerPhotoActivity;

@Subcomponent(modules = MediaViewerPhotoModule.class)
public interface MediaViewerPhotoSubcomponent {
    void inject(MediaViewerPhotoActivity activity);
}
