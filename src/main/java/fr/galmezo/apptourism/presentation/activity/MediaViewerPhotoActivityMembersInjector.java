/*
 * Sets the activity's mediaViewerPhotoView field to the given MediaViewerPhotoMvpView by direct
 * write, which needs that field to stay visible within the package.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto.MediaViewerPhotoMvpView;

public final class MediaViewerPhotoActivityMembersInjector {
    public static void injectPresenter(MediaViewerPhotoActivity mediaViewerPhotoActivity, MediaViewerPhotoMvpView mediaViewerPhotoMvpView) {
        mediaViewerPhotoActivity.mediaViewerPhotoView = mediaViewerPhotoMvpView;
    }
}
