/*
 * Drives the play step of the sound streaming bottom sheet. It keeps a playing flag that decides
 * what a tap on the play image does. update applies the branding accent and resets the view to
 * paused. Each tap then flips between paused and playing and reports the change to PoiCallback.
 * The holder only tracks what it shows: PoiCallback's start and stop calls are the only link to
 * actual playback, and close goes to BottomSheetActions.
 */
package fr.galmezo.apptourism.presentation.widget.bottomsheets

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.util.getSimpleDrawable
import app.core.util.setTintColor
import app.core.util.updateBackgroundColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.presentation.mvp.poi.f.PoiCallback

/**
 * Sound Streaming bottom sheet Play Step
 *
 */
class SoundStreamingPlayHolder(private val context: Context,
                               private val view: View,
                               private val branding: BrandingEntity,
                               private val bottomSheetActionsListener: BottomSheetActions,
                               private val streamingActionsListener: PoiCallback) {

    @BindView(R.id.bt_close)
    lateinit var closeImageView: ImageView
    @BindView(R.id.bottomsheet_streaming_play_msg_tv)
    lateinit var messageTextView: TextView
    @BindView(R.id.bottomsheet_streaming_play_iv)
    lateinit var playImageView: ImageView

    init {
        ButterKnife.bind(this, view)
    }

    private fun applyBranding() {
        // The accent color tints the close icon and fills the play image background.
        closeImageView.setTintColor(branding.colorAccent)
        playImageView.updateBackgroundColor(branding.colorAccent)
    }

    private fun showPlaying() {
        // The drawable may be null, and setImageDrawable with null clears the image.
        val drawable: Drawable? = context.getSimpleDrawable(R.drawable.ic_stop)
        playImageView.setImageDrawable(drawable)
        messageTextView.text = context
                .getString(R.string.infoStreaming_play_inProgress)
    }

    fun update() {
        applyBranding()
        // Resetting through showPaused clears the flag without calling onStopStreaming, so the
        // listener is not told of this reset.
        showPaused()
    }

    /**
     * Public so the caller can force the paused look. Clearing the flag here makes the next tap
     * call onStartStreaming.
     */
    fun showPaused() {
        playing = false
        val drawable: Drawable? = context.getSimpleDrawable(R.drawable.ic_play)
        this.playImageView.setImageDrawable(drawable)
        messageTextView.text = context
                .getString(R.string.infoStreaming_play_play)
    }

    /**
     * Starts false, so the first tap after construction or update takes the start branch.
     */
    private var playing: Boolean = false

    @OnClick(R.id.bt_close)
    fun onBtCloseTap() {
        bottomSheetActionsListener.onClose()
    }

    /**
     * Toggles between two states: from playing, onStopStreaming is called and the paused view
     * shown; from paused, onStartStreaming is called and the stop icon with the in-progress message
     * shown. The flag changes before the callback runs.
     */
    @OnClick(R.id.bottomsheet_streaming_play_iv)
    fun onPlayButtonTap() {
        if (playing) {
            playing = false
            streamingActionsListener.onStopStreaming()
            showPaused()
        } else {
            playing = true
            streamingActionsListener.onStartStreaming()
            showPlaying()
        }
    }
}
