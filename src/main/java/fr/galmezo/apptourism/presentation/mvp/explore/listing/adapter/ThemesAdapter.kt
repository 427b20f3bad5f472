/*
 * Shows theme summaries as rows of a RecyclerView list built on ProtipAdapter, with the
 * ThemeListener given at construction receiving taps. Each ThemeViewHolder keeps the entity it
 * last bound, so a tap on the row container reports that entity. Binding loads the photo with a
 * placeholder, sets the title and shows the tour and POI counts as plural strings, hiding a count
 * that is zero or less.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listing.adapter

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import app.core.util.loadInRoundedImageOrDefault
import app.ui.transition.ListenerRegistry

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.ThemeResumeEntity
import fr.galmezo.apptourism.presentation.adapter.ProtipAdapter

class ThemesAdapter(
    context: Context,
    proTipsNotifier: ListenerRegistry,
    private val themeListener: ThemeListener
) : ProtipAdapter<ThemeResumeEntity>(context, proTipsNotifier) {
    /**
     * Kept so that bind can look up plural strings for the counts.
     */
    private val resources: Resources = context.resources

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ThemeViewHolder(inflater.inflate(R.layout.item_theme, parent, false))

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ThemeViewHolder) {
            // The RecyclerView position is turned into an index in items by toDataPosition before
            // the lookup; holders of any other type are skipped, so rows the base class creates
            // itself are never bound here.
            holder.bind(items[toDataPosition(position)])
        }
    }

    inner class ThemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.theme_item_iv) lateinit var image: ImageView
        @BindView(R.id.theme_item_name_tv) lateinit var name: TextView
        @BindView(R.id.theme_item_tour_tv) lateinit var nbTours: TextView
        @BindView(R.id.theme_item_poi_tv) lateinit var nbPois: TextView

        /**
         * Set by bind and read by onItemTap, so a row must be bound before its container can
         * report a tap.
         */
        private lateinit var entity: ThemeResumeEntity

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(entity: ThemeResumeEntity) {
            this.entity = entity
            image.loadInRoundedImageOrDefault(entity.photo?.url, R.drawable.bg_placeholder)
            name.text = entity.title
            // Visibility is set in both branches because holders are recycled and an earlier item
            // may have hidden the view; a count of 3 picks the plural form for 3 and also formats
            // 3 into it, while 0 uses GONE so the row takes no space.
            entity.nbTours.let { count ->
                if (count > 0) {
                    nbTours.visibility = View.VISIBLE
                    nbTours.text = resources.getQuantityString(R.plurals.readable_nbTours, count, count)
                } else {
                    nbTours.visibility = View.GONE
                }
            }
            entity.nbPois.let { count ->
                if (count > 0) {
                    nbPois.visibility = View.VISIBLE
                    nbPois.text = resources.getQuantityString(R.plurals.readable_nbPois, count, count)
                } else {
                    nbPois.visibility = View.GONE
                }
            }
        }

        @OnClick(R.id.theme_item_container)
        fun onItemTap() {
            themeListener.onThemeSelected(entity)
        }
    }

    interface ThemeListener {

        fun onThemeSelected(entity: ThemeResumeEntity)

    }
}
