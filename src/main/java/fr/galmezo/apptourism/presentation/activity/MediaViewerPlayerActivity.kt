/*
 * Hosts an injected player view and forwards every lifecycle step and state save to it. onCreate
 * reads the URL and the audio flag from the intent, then restores saved state and binds the views.
 * The remaining callbacks only relay: start and resume go after super, and pause, stop and destroy
 * go before it.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import app.core.util.requireExtras
import app.di.AppComponent
import app.di.presentation.MediaViewerPlayerModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.mediaviewerplayer.MediaViewerPlayerMvpView
import javax.inject.Inject

/**
 * Full-screen player for the audio or video at EXTRA_URL; EXTRA_IS_AUDIO shows the audio artwork.
 */
class MediaViewerPlayerActivity : BaseActivity() {
    /**
     * Private keys, so only code inside this class can put or read these extras.
     */
    companion object {
        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_IS_AUDIO = "EXTRA_IS_AUDIO"
    }

    @Inject
    internal lateinit var mediaViewerPlayerView: MediaViewerPlayerMvpView

    /**
     * Fills mediaViewerPlayerView from the media viewer subcomponent; reading that lateinit field
     * before this runs throws.
     */
    override fun injectDependencies(component: AppComponent) {
        component.createMediaViewerPlayerSubcomponent(MediaViewerPlayerModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_viewer_player)

        val extras = requireExtras(intent)
        // The URL is mandatory: the player starts on it in onStart.
        mediaViewerPlayerView.setVideoUrl(requireNotNull(extras.getString(EXTRA_URL)))
        // A missing audio flag reads as false.
        mediaViewerPlayerView.setPlayerEnabled(extras.getBoolean(EXTRA_IS_AUDIO, false))
        // Restores the playback position before onStart prepares the player.
        mediaViewerPlayerView.onCreate(savedInstanceState)
        mediaViewerPlayerView.onViewCreated(window.decorView)
    }

    override fun onStart() {
        super.onStart()
        mediaViewerPlayerView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mediaViewerPlayerView.onResume()
    }

    override fun onPause() {
        mediaViewerPlayerView.onPause()
        super.onPause()
    }

    override fun onStop() {
        mediaViewerPlayerView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mediaViewerPlayerView.onDestroy()
        super.onDestroy()
    }

    /**
     * The view writes its own state after super has saved the activity's, into the same bundle
     * that onCreate gets back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mediaViewerPlayerView.onSaveInstanceState(outState)
    }
}
