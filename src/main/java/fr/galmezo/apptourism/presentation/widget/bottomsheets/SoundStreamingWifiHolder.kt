/*
 * Drives the wifi step of the sound streaming bottom sheet. showWifi tints the close icon and both
 * buttons, then writes the given SSID into the message. Three taps are forwarded to listeners:
 * close to BottomSheetActions, and next and settings to PoiCallback.
 */
package fr.galmezo.apptourism.presentation.widget.bottomsheets

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.core.util.setTintColor
import app.core.util.updateBackgroundColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.poi.f.PoiCallback

/**
 * Sound Streaming bottom sheet Wifi Step
 *
 */
class SoundStreamingWifiHolder(private val context: Context,
                               private val view: View,
                               private val tintColor: Int?,
                               private val bottomSheetActionsListener: BottomSheetActions,
                               private val streamingActionsListener: PoiCallback) {
    @BindView(R.id.bt_close)
    lateinit var closeImageView: ImageView
    @BindView(R.id.bottomsheet_streaming_wifi_msg_tv)
    lateinit var ssidTextView: TextView
    @BindView(R.id.bottomsheet_streaming_wifi_next_bt)
    lateinit var nextButton: Button
    @BindView(R.id.bottomsheet_streaming_wifi_settings_bt)
    lateinit var settingsButton: Button

    init {
        ButterKnife.bind(this, view)
    }

    private fun applyTint() {
        // A null tint leaves all three views with the colors set by the layout.
        tintColor?.let {
            closeImageView.setTintColor(it)
            nextButton.updateBackgroundColor(it)
            settingsButton.updateBackgroundColor(it)
        }
    }

    /**
     * Each call reapplies the tint before the message, so calling it again with a new SSID
     * refreshes both.
     */
    fun showWifi(SSID: String?){
        applyTint()
        // The SSID is passed unchanged as the format argument, so a null SSID reaches the format
        // string as null.
        ssidTextView.text = context.getString(R.string.infoStreaming_wifi_message, SSID)
    }

    @OnClick(R.id.bt_close)
    fun onBtCloseTap() {
        bottomSheetActionsListener.onClose()
    }


    /**
     * Next is reported through onWifiRequired and settings through onOpenWifiSettings; the caller
     * decides what each step does.
     */
    @OnClick(R.id.bottomsheet_streaming_wifi_next_bt)
    fun onNextButtonTap() {
        streamingActionsListener.onWifiRequired()
    }

    @OnClick(R.id.bottomsheet_streaming_wifi_settings_bt)
    fun onShowWifiSettingsTap() {
        streamingActionsListener.onOpenWifiSettings()
    }
}
