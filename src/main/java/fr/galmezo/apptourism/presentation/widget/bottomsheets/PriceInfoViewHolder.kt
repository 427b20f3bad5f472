/*
 * Shows a price information text in a bottom sheet under a fixed localized title, with a tinted
 * close button that forwards to the sheet's close action.
 */
package fr.galmezo.apptourism.presentation.widget.bottomsheets

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.util.setTintColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R

internal class PriceInfoViewHolder(
        private val context: Context,
        private val view: View,
        private val tintColor: Int,
        private val listener: BottomSheetActions
) {

    @BindView(R.id.title_tv)
    lateinit var titleTextView: TextView
    @BindView(R.id.content_tv)
    lateinit var contentTextView: TextView
    @BindView(R.id.bt_close)
    lateinit var closeImageView: ImageView

    fun setPriceInfo(priceInfo: String) {
        contentTextView.text = priceInfo
    }

    @OnClick(R.id.bt_close)
    fun onBtCloseTap() {
        listener.onClose()
    }

    init {
        // Must run before the lines below, since the views are lateinit and filled by this
        // binding; afterwards only setPriceInfo changes the content text.
        ButterKnife.bind(this, view)
        closeImageView.setTintColor(tintColor)
        titleTextView.text = context.getString(R.string.poi_priceTitle)
    }
}
