/*
 * Shows a mixed list of points of interest, events and tours in one RecyclerView, with a favourite
 * action on each card. ListAdapter diffs each submitted list with ItemDiffCallback.
 * getItemViewType maps each item to a type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder picks the bind call from the holder's class. The branding given to
 * setBranding is read at bind time and passed to each holder.
 */
package fr.galmezo.apptourism.presentation.adapter.mixed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.DealMarker
import fr.galmezo.apptourism.domain.model.PoiResume
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity
import fr.galmezo.apptourism.presentation.adapter.diff.ItemDiffCallback
import fr.galmezo.apptourism.presentation.viewholder.EventViewHolder
import fr.galmezo.apptourism.presentation.viewholder.PoiViewHolder
import fr.galmezo.apptourism.presentation.viewholder.TourViewHolder

class ResumeAdapter(
    context: Context,
    private val favoriteListener: FavoriteListener,
    private val poiListener: PoiViewHolder.PoiSelectionListener,
    private val eventListener: EventViewHolder.EventSelectionListener,
    private val tourListener: TourViewHolder.TourSelectionListener
) : ListAdapter<DealMarker, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    interface FavoriteListener {
        fun onFavoriteClick(entity: DealMarker)
    }

    private val inflater = LayoutInflater.from(context)

    /**
     * Read only in onBindViewHolder. setBranding does not request a rebind, so new branding
     * reaches cards only as they are next bound.
     */
    private var branding: BrandingEntity? = null

    fun setBranding(branding: BrandingEntity?) {
        this.branding = branding
    }

    // View types: 0 = point of interest, 1 = event, 2 = tour
    override fun getItemViewType(position: Int): Int {
        // An item that is neither a PoiResume nor a TourResumeEntity falls back to the
        // default type, which onCreateViewHolder routes to the tour layout, and the cast in
        // onBindViewHolder would then fail.
        val entity = getItem(position)
        return when (entity) {
            is PoiResume -> if (entity.isEvent) 1 else 0
            is TourResumeEntity -> 2
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The casts assume the holder was created for this item's own view type, as getItemViewType
     * and onCreateViewHolder arrange. Points and events receive just the accent colour, while
     * tours receive the whole branding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PoiViewHolder -> holder.bindEntity(getItem(position) as PoiResume, branding?.colorAccent)
            is EventViewHolder -> holder.bindEntity(getItem(position) as PoiResume, branding?.colorAccent)
            is TourViewHolder -> holder.bindEntity(getItem(position) as TourResumeEntity, branding)
        }
    }

    /**
     * For example, a PoiResume with isEvent true gives type 1, so item_event is inflated into an
     * EventViewHolder. Every type other than 0 and 1 gets the tour layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.item_poi, parent, false)
                PoiViewHolder(poiListener, view, true, favoriteListener)
            }
            1 -> {
                val view = inflater.inflate(R.layout.item_event, parent, false)
                EventViewHolder(eventListener, view, true, favoriteListener)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_tour, parent, false)
                TourViewHolder(tourListener, view, true, favoriteListener)
            }
        }
    }

    companion object {

    }
}
