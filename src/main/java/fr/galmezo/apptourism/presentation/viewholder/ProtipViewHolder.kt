/*
 * Card prompting the user at a search step, whose title and message are chosen once from
 * protipType when the holder is created. bindBranding paints the card with a rounded
 * primary-to-gradient background, tints the icon with the default theme, and tints the action
 * button with the accent color. It can be called again later to restyle the card. Tapping the
 * button tells the ListenerRegistry to show for PROFILE and to hide for DESIRES.
 */
package fr.galmezo.apptourism.presentation.viewholder

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.branding.DefaultBranding
import app.model.type.SearchStep
import app.ui.transition.ListenerRegistry
import app.core.util.getTintDrawable
import app.core.util.setTintColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity

/**
 * ProtipViewHolder.
 * View holder for protips.
 */
class ProtipViewHolder(
        itemView: View,
        private var brandingEntity: BrandingEntity,
        private val resources: Resources,
        private val protipType: SearchStep,
        private val notifier: ListenerRegistry
) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.protip_profile_icon_iv)
    lateinit var iconImageView: ImageView

    @BindView(R.id.protip_profile_title_tv)
    lateinit var titleTextView: TextView

    @BindView(R.id.protip_profile_title_msg)
    lateinit var messageTextView: TextView

    @BindView(R.id.protip_profile_action_button)
    lateinit var buttonView: Button

    init {
        ButterKnife.bind(this, itemView)
        // Runs after binding because it writes to the bound text views; the texts are never set
        // again, so protipType is fixed for the holder's life.
        bindTitles()
    }

    private val itemContext: Context
        get() = itemView.context

    private fun bindTitles() {
        // Any step other than PROFILE, DESIRES included, gets the desires texts.
        if (protipType == SearchStep.PROFILE) {
            titleTextView.text = resources.getString(R.string.protips_profile_title)
            messageTextView.text = resources.getString(R.string.protips_profile_message)
        } else {
            titleTextView.text = resources.getString(R.string.protips_desires_title)
            messageTextView.text = resources.getString(R.string.protips_desires_message)
        }

        bindBranding(brandingEntity)
    }

    fun bindBranding(brandingEntity: BrandingEntity) {
        // Keeps the latest branding, replacing the one given to the constructor.
        this.brandingEntity = brandingEntity

        val drawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(brandingEntity.colorPrimary, brandingEntity.colorGradient)
        ).apply {
            // The dimension comes in whole pixels and is converted to a float for the drawable's
            // corner radius.
            cornerRadius = resources.getDimensionPixelSize(R.dimen.rounded_layout_radius).toFloat()
        }

        itemView.background = drawable
        iconImageView.setTintColor(DefaultBranding.INSTANCE.defaultTheme.argbValue)
        buttonView.background = itemContext.getTintDrawable(
                drawableRes = R.drawable.call_to_action_bt_small,
                color = brandingEntity.colorAccent
        )
    }

    @OnClick(R.id.protip_profile_action_button)
    fun onActionButtonTap() {
        when(protipType) {
            SearchStep.PROFILE -> notifier.notifyShow()
            SearchStep.DESIRES -> notifier.notifyHide()
            else -> { /* Nothing to do */ }
        }
    }
}
