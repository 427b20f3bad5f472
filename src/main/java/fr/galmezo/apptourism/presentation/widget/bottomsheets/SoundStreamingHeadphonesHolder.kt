/*
 * Drives the headphones step of the sound streaming bottom sheet. It binds a close icon and a next
 * button, tints both when refresh is called, and forwards taps to two listeners. Close goes to
 * BottomSheetActions and next goes to PoiCallback. The holder keeps no state of its own beyond the
 * bound views.
 */
package fr.galmezo.apptourism.presentation.widget.bottomsheets

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.core.util.setTintColor
import app.core.util.updateBackgroundColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.poi.f.PoiCallback

/**
 * Sound Streaming bottom sheet Headphones Step
 *
 */
class SoundStreamingHeadphonesHolder(context: Context,
                                     private val view: View,
                                     private val tintColor: Int?,
                                     private val bottomSheetActionsListener: BottomSheetActions,
                                     private val streamingActionsListener: PoiCallback) {

    @BindView(R.id.bt_close)
    lateinit var closeImageView: ImageView
    @BindView(R.id.bottomsheet_streaming_headphones_next_bt)
    lateinit var nextButton: Button

    init {
        // Binding happens at construction, so the tap handlers and refresh work on any holder once
        // it exists.
        ButterKnife.bind(this, view)
    }

    private fun applyTint() {
        // A null tint skips both views and leaves the colors set by the layout.
        tintColor?.let{
            closeImageView.setTintColor(it)
            nextButton.updateBackgroundColor(it)
        }
    }

    /**
     * Refresh only reapplies the tint; it changes no text and no listener state.
     */
    fun refresh() {
        applyTint()
    }

    @OnClick(R.id.bt_close)
    fun onBtCloseTap() {
        bottomSheetActionsListener.onClose()
    }


    /**
     * The next step is reported to the caller through onHeadphonesConfirmed; this holder does not
     * advance itself.
     */
    @OnClick(R.id.bottomsheet_streaming_headphones_next_bt)
    fun onNextButtonTap() {
        streamingActionsListener.onHeadphonesConfirmed()
    }
}
