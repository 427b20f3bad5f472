/*
 * Renders a parallax with an optional audio track and switches between loading, error and content
 * states. A selected parallax goes to the presenter, which calls back showLoading, showParallax or
 * showError. Each of those first uses resetViews to hide the player controls, loading screen,
 * error text and close button, then shows what it needs. A lazily created VideoPlayer plays the
 * audio. playerReady, set once playback reaches STATE_READY, decides when the controls may
 * reappear. Lifecycle calls drive presenter start/stop, sensor registration, and player pause,
 * resume and release.
 */
package fr.galmezo.apptourism.presentation.mvp.parallax

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import e.a.b.f.player.VideoPlayer
import app.core.util.hide
import app.core.util.show
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.ui.PlayerControlView
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.ParallaxEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.widget.parallax.ParallaxSensorView

class ParallaxView(val activity: BaseActivity, private val presenter: ParallaxPresenter) :
        VideoPlayer.PlayerListener,
        ParallaxPresenter2 {

    /**
     * These are the reasons showError can display; because the class is sealed, the when in
     * showError covers both cases without an else.
     */
    sealed class ParallaxError {
        object IncompatibleDevice : ParallaxError()
        object LoadFailure : ParallaxError()
    }

    private var playerReady = false
    /**
     * The VideoPlayer is built on the first access of playerPresenter. onPause and onStop also
     * access it, so they create it even if no audio was ever played.
     */
    private val playerPresenterLazy = lazy { VideoPlayer(activity, this) }
    private val playerPresenter: VideoPlayer
        get() = playerPresenterLazy.value

    @BindView(R.id.parallax_root) lateinit var rootView: View
    @BindView(R.id.parallax_view) lateinit var parallaxSensorView: ParallaxSensorView
    @BindView(R.id.parallax_view_player_view) lateinit var soundPlayerView: PlayerControlView
    @BindView(R.id.parallax_view_loading_screen) lateinit var loadingScreen: ConstraintLayout
    @BindView(R.id.parallax_view_error_text) lateinit var errorText: TextView
    @BindView(R.id.parallax_view_close_icon) lateinit var closeBtn: ImageView

    private fun resetViews() {
        soundPlayerView.hide()
        loadingScreen.hide()
        errorText.hide()
        closeBtn.hide()
    }

    /**
     * Clearing playerReady stops later resumes and taps from bringing the controls back.
     */
    override fun onPlaybackError() {
        Log.e("ParallaxView", "player error")
        playerPresenter.stop()
        playerReady = false
        soundPlayerView.hide()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onParallaxSelected(parallax: ParallaxEntity) {
        presenter.loadParallax(activity, parallax)
    }

    override fun onViewCreated(view: View) {
        presenter.bindView(this)
        // Binding must come before showBranding, which tints the bound close button with
        // colorAccent.
        ButterKnife.bind(this, view)
        showBranding(presenter.branding)
    }

    override fun onPause() {
        presenter.stop()
        playerPresenter.release()
    }

    /**
     * The sensor view starts listening again on every resume; the player resumes and the controls
     * show only if playback had already reached the ready state.
     */
    override fun onResume() {
        presenter.start()
        parallaxSensorView.register()
        if (playerReady) {
            playerPresenter.resume()
            soundPlayerView.show()
        }
    }

    override fun onStop() {
        presenter.stop()
        parallaxSensorView.unregister()
        playerPresenter.pause()
    }

    override fun showBranding(branding: BrandingEntity) {
        closeBtn.setColorFilter(branding.colorAccent)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showParallax(background: Bitmap, middle: Bitmap, foreground: Bitmap, audioUrl: String?) {
        resetViews()
        closeBtn.show()

        // The presenter is passed to the sensor view along with the three layers. Audio plays only
        // when audioUrl is non-null, and its controls hide themselves after the timeout.
        parallaxSensorView.start(background, middle, foreground, presenter)
        if (audioUrl != null) {
            soundPlayerView.setPlayer(playerPresenter.player)
            soundPlayerView.setShowTimeoutMs(5000) // 5 sec
            playerPresenter.playUrl(audioUrl)
        }

    }

    @OnClick(R.id.parallax_view_close_icon)
    fun onCloseTap() {
        activity.finish()
    }

    @OnClick(R.id.parallax_view)
    fun onMainViewTap() {
        if (playerReady) {
            soundPlayerView.show()
        }
    }

    /**
     * Only STATE_READY is handled here; other states leave playerReady unchanged, so later
     * buffering neither hides the controls nor clears the flag.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            playerReady = true
            soundPlayerView.show()
        }
    }

    override fun showError(error: ParallaxError) {
        resetViews()
        // Unlike the loading and content states, the error state also hides the parallax sensor
        // view.
        parallaxSensorView.hide()
        errorText.show()
        closeBtn.show()

        val msg = when (error) {
            ParallaxError.IncompatibleDevice -> activity.getString(R.string.parallax_no_compatible)
            ParallaxError.LoadFailure -> activity.getString(R.string.common_contentLoadingError)
        }
        errorText.setText(msg)
    }

    override fun showLoading() {
        resetViews()
        loadingScreen.show()
        closeBtn.show()
    }

    override fun onSaveInstanceState(bundle: Bundle?) {
        super.onSaveInstanceState(bundle)
    }
}
