/*
 * Fills one theme card from a ThemeResumeEntity with its photo, its title and its tour and place
 * counts, each count line shown only when it is positive. The entity stored by bind is what a tap
 * on the root reports to the listener.
 */
package fr.galmezo.apptourism.presentation.adapter.explore

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import app.core.util.loadInRoundedImageOrDefault

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.ThemeResumeEntity

class HorizontalThemeViewHolder(
    private val context: Context,
    private val listener: ThemeSelectedListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    interface ThemeSelectedListener {
        fun onThemeSelected(entity: ThemeResumeEntity)
    }

    @BindView(R.id.theme_item_iv)
    lateinit var image: ImageView

    @BindView(R.id.theme_item_name_tv)
    lateinit var name: TextView

    @BindView(R.id.theme_item_places_quantity)
    lateinit var placesQuantityTextView: TextView

    @BindView(R.id.theme_item_tours_quantity)
    lateinit var toursQuantityTextView: TextView

    private lateinit var entity: ThemeResumeEntity

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(entity: ThemeResumeEntity) {
        this.entity = entity
        // A theme carries a single photo rather than a list, and a null photo loads the
        // placeholder.
        image.loadInRoundedImageOrDefault(entity.photo?.url, R.drawable.bg_placeholder)
        name.text = entity.title
        // Both branches set visibility because holders are recycled: a line hidden for a theme
        // with no tours has to be shown again for one that has tours. For nbTours 3,
        // getQuantityString picks the plural form for 3 and formats 3 into it.
        if (entity.nbTours > 0) {
            toursQuantityTextView.visibility = View.VISIBLE
            toursQuantityTextView.text = context.resources.getQuantityString(R.plurals.readable_nbTours, entity.nbTours, entity.nbTours)
        } else toursQuantityTextView.visibility = View.GONE
        if (entity.nbPois > 0) {
            placesQuantityTextView.visibility = View.VISIBLE
            placesQuantityTextView.text =
                context.resources.getQuantityString(R.plurals.readable_nbPois, entity.nbPois, entity.nbPois)
        } else placesQuantityTextView.visibility = View.GONE
    }

    @OnClick(R.id.theme_root_ll)
    fun onItemTap() {
        listener.onThemeSelected(entity)
    }
}
