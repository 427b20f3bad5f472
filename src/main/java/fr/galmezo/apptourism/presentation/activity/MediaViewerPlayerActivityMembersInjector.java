/*
 * Stores the given MediaViewerPlayerMvpView in the activity's mediaViewerPlayerView field with no
 * check, so a null argument is kept.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerplayer.MediaViewerPlayerMvpView;

public final class MediaViewerPlayerActivityMembersInjector {
    public static void injectPresenter(MediaViewerPlayerActivity mediaViewerPlayerActivity, MediaViewerPlayerMvpView mediaViewerPlayerMvpView) {
        mediaViewerPlayerActivity.mediaViewerPlayerView = mediaViewerPlayerMvpView;
    }
}
