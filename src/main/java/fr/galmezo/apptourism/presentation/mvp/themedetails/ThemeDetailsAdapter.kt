/*
 * Fits a mixed list of point summaries and tour summaries into a paginated list, with one of three
 * row layouts for each item. viewTypeOf gives each item a type code, and createItemViewHolder
 * inflates the matching holder. Events and plain points are both PoiResume and differ only by
 * isEvent. bindItem then casts the item back to what that holder expects. Any other item class,
 * type code or holder throws IllegalArgumentException.
 */
package fr.galmezo.apptourism.presentation.mvp.themedetails

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.PoiResume
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity
import fr.galmezo.apptourism.presentation.adapter.PaginatedAdapter
import fr.galmezo.apptourism.presentation.viewholder.EventViewHolder
import fr.galmezo.apptourism.presentation.viewholder.PoiViewHolder
import fr.galmezo.apptourism.presentation.viewholder.TourViewHolder

class ThemeDetailsAdapter(
		context: Context,
		private val listener: Listener
) : PaginatedAdapter<Any>(context) {

	override fun viewTypeOf(i: Int) = when (val item = items[i]) {
		is PoiResume -> if (item.isEvent) T_EVENT else T_POI
		is TourResumeEntity -> T_TOUR
		else -> throw IllegalArgumentException()
	}

	/**
	 * The cast holds only because each holder was created for the view type of the item at this
	 * position.
	 */
	override fun bindItem(holder: RecyclerView.ViewHolder, i: Int) {
		val entity = items[i]
		when (holder) {
			is PoiViewHolder -> holder.bindEntity(entity as PoiResume)
			is EventViewHolder -> holder.bindEntity(entity as PoiResume)
			is TourViewHolder -> holder.bindEntity(entity as TourResumeEntity, branding)
			else -> throw IllegalArgumentException()
		}
	}

	override fun onBrandingChanged(branding: BrandingEntity?) {
		// Only tour holders use branding, so the first tour position is passed to notifyItemChanged and the loop
		// then stops; with no tour nothing is done.
		for (i in 0 until itemCount) if (viewTypeOf(i) == T_TOUR) {
			notifyItemChanged(i)
			break
		}
	}

	/**
	 * Every holder gets the same listener, which is why Listener must combine all three selection
	 * callbacks.
	 */
	override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
		T_EVENT -> EventViewHolder(listener, inflater.inflate(R.layout.item_event, parent, false))
		T_POI -> PoiViewHolder(listener, inflater.inflate(R.layout.item_poi, parent, false))
		T_TOUR -> TourViewHolder(listener, inflater.inflate(R.layout.item_tour, parent, false))
		else -> throw IllegalArgumentException()
	}

	/**
	 * These codes are private and only compared with each other here, so they only need to stay
	 * distinct.
	 */
	companion object {
		private const val T_TOUR = 13
		private const val T_POI = 12
		private const val T_EVENT = 11
	}

	interface Listener : EventViewHolder.EventSelectionListener, PoiViewHolder.PoiSelectionListener, TourViewHolder.TourSelectionListener
}
