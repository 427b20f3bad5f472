/*
 * Plays one stream URL in an ExoPlayer PlayerView and ties the StreamPlayer's lifetime to onStart
 * and onStop. setVideoUrl has to run before onStart because preparePlayer reads the lateinit
 * mediaUrl. The playback position is carried across stops in a field and across recreation in the
 * instance state bundle. Each new player seeks to that position after loading the URL.
 */
package fr.galmezo.apptourism.presentation.mvp.mediaviewerplayer

import android.os.Bundle
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.exoplayer2.ui.PlayerView
import app.core.util.getSimpleDrawable
import e.a.b.f.player.StreamPlayer
import e.a.b.f.tracking.AnalyticsTracker
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.activity.BaseActivity

class MediaViewerPlayerView(
	private val activity: BaseActivity,
	private val presenter: MediaViewerPlayerPresenter,
	private val trackingService: AnalyticsTracker
) : MediaViewerPlayerMvpView {

	@BindView(R.id.media_viewer_player_view)
	lateinit var playerView: PlayerView

	private lateinit var mediaUrl: String
	/**
	 * Null between onStop and the next onStart; a new instance is built on each start.
	 */
	private var player: StreamPlayer? = null
	/**
	 * Set by setPlayerEnabled; in preparePlayer it only decides whether the audio placeholder
	 * artwork is shown.
	 */
	private var autoPlay: Boolean = false
	/**
	 * Last known playback position, kept while no player exists.
	 */
	private var position: Long = 0

	override fun onViewCreated(view: View) {
		presenter.attach(this)
		ButterKnife.bind(this, view)
	}

	override fun onDestroy() = presenter.detach()

	override fun onStart() {
		presenter.start()
		preparePlayer()
	}

	override fun onStop() {
		releasePlayer()
		presenter.stop()
	}

	override fun onPause() = super.onPause()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (savedInstanceState != null) {
			// preparePlayer seeks to this restored value on the next start.
			position = savedInstanceState.getLong("EXTRA_POSITION")
		}
	}

	override fun onResume() {
		super.onResume()
		trackingService.trackScreen("player_audio_video")
	}

	override fun onSaveInstanceState(outState: Bundle?) {
		super.onSaveInstanceState(outState)
		if (outState != null) {
			// Uses the live player's position, or the stored one once the player is released, e.g.
			// after onStop.
			outState.putLong("EXTRA_POSITION", player?.getPosition() ?: position)
		}
	}

	override fun setVideoUrl(url: String) {
		this.mediaUrl = url
	}

	override fun setPlayerEnabled(shown: Boolean) {
		this.autoPlay = shown
	}

	private fun preparePlayer() {
		// Keeps an existing player if onStart runs again without a release in between.
		if (player == null) {
			player = StreamPlayer(activity)
		}

		playerView.player = player!!.getPlayer()
		if (autoPlay) {
			playerView.defaultArtwork = activity.getSimpleDrawable(R.drawable.audio_placeholder)
		}
		player!!.playUrl(mediaUrl)
		// Resumes from the last saved position
		player!!.seekTo(position)
	}

	private fun releasePlayer() {
		// Read before release so the next preparePlayer resumes here; with no player it becomes 0.
		position = player?.getPosition() ?: 0
		player?.release()
		player = null
	}
}
