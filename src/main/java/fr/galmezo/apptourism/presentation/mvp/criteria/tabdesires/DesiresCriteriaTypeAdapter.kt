/*
 * Fills a grid of desire tiles, each showing an icon and label for an Interest, tinted from a
 * BrandingEntity and drawn activated when its id is among the selected ids. Selection is not
 * stored here: each bind and each tap asks the SelectionListener for the current ids. A tap tells
 * the listener to add or remove the id, then redraws every row. profile and branding must be
 * assigned before the first row binds; while desires is empty no row binds, so they may still be
 * unset.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import app.branding.DefaultBranding
import app.data.model.Interest
import app.data.model.Profile
import app.data.model.ThemeColor
import app.core.util.getSimpleDrawable
import app.core.util.setBackgroundColor
import app.model.type.profile.Desire
import app.model.type.profile.findDesire

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity

/**
 * Desire adapter, items can be selected by user and a listener is executed on selection / de-selection
 */
class DesiresCriteriaTypeAdapter(private val context: Context, private val companion: DesiresCriteriaTypeAdapter.SelectionListener)
    : RecyclerView.Adapter<DesiresCriteriaTypeAdapter.DesireViewHolder>() {

    // Data
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Read by findDesire during bind to resolve an icon and label; it is lateinit, so rows must
     * not bind before it is set.
     */
    lateinit var profile: Profile
    var desires: List<Interest> = emptyList()
    lateinit var branding: BrandingEntity

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DesireViewHolder {
        return inflater
                .inflate(R.layout.item_criteria_desire, parent, false)
                .let { DesireViewHolder(it) }
    }

    override fun onBindViewHolder(holder: DesireViewHolder, position: Int) {
        val desire: Interest = desires[position]
        val selectedDesires: List<Long>? = companion.getSelectedDesireIds()
        // A null id list counts as nothing selected.
        val isSelected: Boolean = selectedDesires != null && selectedDesires.contains(desire.id)
        holder.bind(desire, isSelected, branding)
    }

    override fun getItemCount(): Int {
        return desires.size
    }

    inner class DesireViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var desire: Interest
        // Views
        @BindView(R.id.criteria_desire_container) var containerView: ViewGroup? = null
        @BindView(R.id.criteria_desire_image_bg) var imageBackground: View? = null
        @BindView(R.id.criteria_desire_image) var imageView: ImageView? = null
        @BindView(R.id.criteria_desire_title) var titleTextView: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(desire: Interest, isSelected: Boolean, branding: BrandingEntity) {
            this.desire = desire
            val stateActivated: IntArray = intArrayOf(android.R.attr.state_activated)
            val stateEmpty: IntArray = intArrayOf()
            // Resolves colors
            val highlight: Int = when (branding.highlightStyle == ThemeColor.LIGHT) {
                true -> branding.colorPrimaryHighlight
                false -> branding.highlightStyle.argbValue
            }
            val selectedTextColor: Int = DefaultBranding.INSTANCE.defaultTheme.argbValue
            val unselectedTextColor: Int = highlight
            // Resolve states
            val textStates = arrayOf(stateActivated, stateEmpty)
            val textColors =
                    intArrayOf(selectedTextColor, unselectedTextColor)
            val selectedBackgroundColor: Int = branding.colorAccent
            val unselectedBackgroundColor: Int = Color.WHITE
            val backgroundStates = arrayOf(stateActivated, stateEmpty)
            val backgroundColors =
                    intArrayOf(selectedBackgroundColor, unselectedBackgroundColor)
            val interestType: Desire? = findDesire(desire, profile)
            // Only process known profile types
            if (interestType != null) {
                imageView!!.setImageDrawable(context.getSimpleDrawable(interestType.iconRes))
                titleTextView!!.text = context.getString(interestType.labelRes)
            }
            imageBackground!!.setBackgroundColor(branding.colorPrimary)
            titleTextView!!.setTextColor(ColorStateList(textStates, textColors))
            // isActivated drives both color state lists set around it.
            containerView!!.isActivated = isSelected
            containerView!!.setBackgroundColor(ColorStateList(backgroundStates, backgroundColors))
            // onItemTap reads the desire field set above, so a recycled holder acts on the desire
            // it last bound.
            itemView.setOnClickListener { onItemTap() }
        }

        fun onItemTap() {
            val selectedDesires: List<Long>? = companion.getSelectedDesireIds()
            val hasDesire: Boolean =
                    selectedDesires != null && selectedDesires.contains(desire.id)
            // The choice follows the listener's current ids rather than the tile's activated
            // state; notifyDataSetChanged then rebinds all rows so activation matches the updated
            // list.
            when (hasDesire) {
                true -> {
                    companion.onDesireRemoved(desire.id)
                    // Update views
                    notifyDataSetChanged()
                }
                false -> {
                    companion.onDesireAdded(desire.id)
                    notifyDataSetChanged()
                }
            }

        }
    }

    /**
     * Implemented by CriteriaTabDesiresView, which keeps the selected ids in its bound panel
     * state.
     */
    interface SelectionListener {
        fun onDesireAdded(desireId: Long)
        fun onDesireRemoved(desireId: Long)
        fun getSelectedDesireIds() : List<Long>?
    }
}
