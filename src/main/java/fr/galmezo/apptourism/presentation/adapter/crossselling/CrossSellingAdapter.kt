/*
 * Shows a mixed list of tour, point-of-interest and event cross-selling items in a RecyclerView,
 * with one row layout for each kind. getItemViewType maps each item to an integer code through
 * CrossSellingType.fromEntity. onCreateViewHolder turns that code back into a type with fromCode
 * to inflate the matching layout, and onBindViewHolder casts the item to the class its holder
 * expects. Each holder keeps the item it last bound so its click handler can report that item's id
 * to the listener: points of interest go to onPoiSelected, tours and events to onItemSelected.
 */
package fr.galmezo.apptourism.presentation.adapter.crossselling

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.util.formatDistance
import app.core.util.formatDuration
import app.core.util.formatEventDate
import app.core.util.loadInRoundedImageOrDefault
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.crosssell.CrossSellingItem
import fr.galmezo.apptourism.domain.model.crosssell.EventCrossSellingEntity
import fr.galmezo.apptourism.domain.model.crosssell.PoiCrossSellingEntity
import fr.galmezo.apptourism.domain.model.crosssell.TourCrossSellingEntity
import java.util.Date

class CrossSellingAdapter(val context: Context, val listener: CrossSellingListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setEntities is called.
     */
    private var entities: List<CrossSellingItem> = listOf()
    private val inflater = LayoutInflater.from(context)

    /**
     * Swaps in the new list reference without merging, then redraws every row, since
     * notifyDataSetChanged carries no per-item change information.
     */
    fun setEntities(entities: List<CrossSellingItem>) {
        this.entities = entities
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    /**
     * The code is the enum's value, so a TourCrossSellingEntity yields 1 and an
     * EventCrossSellingEntity yields 3; any other CrossSellingItem subtype throws here.
     */
    override fun getItemViewType(position: Int): Int {
        return CrossSellingType.fromEntity(entities[position]).value
    }

    /**
     * The casts hold because RecyclerView asks getItemViewType for this position before choosing a
     * holder, so a PoiViewHolder only ever receives a PoiCrossSellingEntity.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = entities[position]
        when (holder) {
            is PoiViewHolder -> holder.bind(entity as PoiCrossSellingEntity)
            is TourViewHolder -> holder.bind(entity as TourCrossSellingEntity)
            is EventViewHolder -> holder.bind(entity as EventCrossSellingEntity)
            else -> throw IllegalArgumentException("Unknown view holder type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // No else branch is needed because the when covers every enum constant; an unrecognised
        // code has already thrown inside fromCode.
        return when (CrossSellingType.fromCode(viewType)) {
            CrossSellingType.POI -> PoiViewHolder(inflater.inflate(R.layout.item_horizontal_poi, parent, false))
            CrossSellingType.TOUR -> TourViewHolder(inflater.inflate(R.layout.item_horizontal_tour, parent, false))
            CrossSellingType.EVENT -> EventViewHolder(inflater.inflate(R.layout.item_horizontal_event, parent, false))
        }
    }

    inner class TourViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Fills the lateinit view fields below from itemView; reading any of them before this
            // runs would throw UninitializedPropertyAccessException.
            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.tour_item_iv)
        lateinit var image: ImageView
        @BindView(R.id.tour_item_duration_tv)
        lateinit var duration: TextView
        @BindView(R.id.tour_item_distance_tv)
        lateinit var distance: TextView
        @BindView(R.id.tour_item_name_tv)
        lateinit var name: TextView

        /**
         * Set only in bind, so a tap handled before the first bind would throw on this lateinit
         * property.
         */
        private lateinit var entity: TourCrossSellingEntity

        fun bind(entity: TourCrossSellingEntity) {
            this.entity = entity
            // A missing photo or url passes null, with bg_placeholder supplied as the fallback
            // drawable.
            image.loadInRoundedImageOrDefault(entity.photo?.url, R.drawable.bg_placeholder)
            name.text = entity.title
            // Duration and distance are turned into display text through Context extensions, so
            // both follow the current resources.
            duration.text = context.formatDuration(entity.duration)
            distance.text = context.formatDistance(entity.distance)
        }

        @OnClick(R.id.tour_item_container)
        fun onItemTap() {
            listener.onItemSelected(entity.entityId)
        }
    }

    inner class PoiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.poi_item_iv)
        lateinit var image: ImageView
        @BindView(R.id.poi_item_distance_tv)
        lateinit var distance: TextView
        @BindView(R.id.poi_item_name_tv)
        lateinit var name: TextView

        private lateinit var entity: PoiCrossSellingEntity

        fun bind(entity: PoiCrossSellingEntity) {
            this.entity = entity
            image.loadInRoundedImageOrDefault(entity.photo?.url, R.drawable.bg_placeholder)
            name.text = entity.title
            distance.text = context.formatDistance(entity.distance)
        }

        @OnClick(R.id.poi_item_container)
        fun onItemTap() {
            listener.onPoiSelected(entity.entityId)
        }
    }

    inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.event_item_iv)
        lateinit var image: ImageView
        @BindView(R.id.event_item_date_tv)
        lateinit var date: TextView
        @BindView(R.id.event_item_distance_tv)
        lateinit var distance: TextView
        @BindView(R.id.event_item_name_tv)
        lateinit var name: TextView

        private lateinit var entity: EventCrossSellingEntity

        /**
         * Date() is read at bind time, so the displayed date reflects the moment the row was bound
         * and is not refreshed while the row stays on screen.
         */
        fun bind(entity: EventCrossSellingEntity) {
            this.entity = entity
            image.loadInRoundedImageOrDefault(entity.photo?.url, R.drawable.bg_placeholder)
            name.text = entity.title
            distance.text = context.formatDistance(entity.distance)
            // The shown date comes from eventStartToDisplay rather than a raw start field.
            date.text = context.formatEventDate(entity.eventStartToDisplay(Date()))
        }

        @OnClick(R.id.event_item_container)
        fun onItemTap() {
            listener.onItemSelected(entity.entityId)
        }
    }

    /**
     * The integers must match the branches in fromCode; adding a kind means a new constant, a
     * fromCode branch, a fromEntity branch and a holder in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private enum class CrossSellingType(val value: Int) {
        TOUR(1),
        POI(2),
        EVENT(3);

        companion object {
            fun fromCode(type: Int): CrossSellingType {
                return when (type) {
                    1 -> TOUR
                    2 -> POI
                    3 -> EVENT
                    else -> throw IllegalArgumentException("Unknown cross selling value")
                }
            }

            /**
             * Dispatches on the runtime class of the item, so subclasses of these entity types map
             * to the same code.
             */
            fun fromEntity(entity: CrossSellingItem): CrossSellingType {
                return when (entity) {
                    is TourCrossSellingEntity -> TOUR
                    is PoiCrossSellingEntity -> POI
                    is EventCrossSellingEntity -> EVENT
                    else -> throw IllegalArgumentException("Unknown cross selling type")
                }
            }
        }
    }

    /**
     * Receives the entityId of the tapped row; onPoiSelected is reached only from
     * point-of-interest rows.
     */
    interface CrossSellingListener {
        fun onItemSelected(id: Long)
        fun onPoiSelected(id: Long)
    }
}
