/*
 * Shows a bottom sheet listing the labels of a list of Profile values, one per line, under a fixed
 * title. The close icon is tinted at construction. bindProfiles replaces the text on each call,
 * and a tap on close is forwarded to BottomSheetActions.onClose.
 */
package fr.galmezo.apptourism.presentation.widget.bottomsheets

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.util.setTintColor
import app.data.model.Profile
import app.model.type.profile.toProfile
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R

class ProfilesViewHolder(private val context: Context,
                         private val view: View,
                         private val tintColor: Int,
                         private val listener: BottomSheetActions) {

    @BindView(R.id.bt_close)
    lateinit var closeImageView: ImageView
    @BindView(R.id.title_tv)
    lateinit var titleTextView: TextView
    @BindView(R.id.content_tv)
    lateinit var contentTextView: TextView

    init {
        // Views must be bound before the tint and title below touch the lateinit fields, which
        // would throw if unbound.
        ButterKnife.bind(this, view)

        closeImageView.setTintColor(tintColor)
        titleTextView.text = context.getString(R.string.poi_profileTitle)
    }

    fun bindProfiles(profiles: List<Profile>) {
        // Joins the labels with newlines and no trailing separator. For two profiles the fold
        // yields "A" at index 0, then "A\nB". An empty list leaves the text empty.
        contentTextView.text = profiles.foldIndexed("") { index, sum, element ->
            val stringRes = element.toProfile().labelRes
            val string = context.getString(stringRes)
            if (index == 0) string else "$sum\n$string"
        }
    }

    @OnClick(R.id.bt_close)
    fun onBtCloseTap() {
        listener.onClose()
    }
}
