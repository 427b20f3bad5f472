/*
 * Fills one event card in a horizontal list from a PoiResume and reports taps on it. ButterKnife
 * wires the annotated views when the holder is built. bind then writes the first photo, the title,
 * the distance and a date chosen against the current time. A tap on the card passes the entity
 * from the latest bind to the listener.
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

import app.core.util.formatDistance
import app.core.util.formatEventDate
import app.core.util.loadInRoundedImageOrDefault

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.PoiResume
import java.util.Date

class HorizontalEventViewHolder(
    private val context: Context,
    private val listener: EventSelectedListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    interface EventSelectedListener {
        fun onEventSelected(entity: PoiResume)
    }

    @BindView(R.id.event_item_date_tv)
    lateinit var date: TextView

    @BindView(R.id.event_item_distance_tv)
    lateinit var distance: TextView

    @BindView(R.id.event_item_iv)
    lateinit var image: ImageView

    @BindView(R.id.event_item_name_tv)
    lateinit var name: TextView

    /**
     * Set only by bind, so a tap on a holder that was never bound would throw on this lateinit.
     */
    private lateinit var entity: PoiResume

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(entity: PoiResume) {
        this.entity = entity
        // A null photo list and an empty one both give a null URL, which loads the placeholder.
        image.loadInRoundedImageOrDefault(entity.photos?.firstOrNull()?.url, R.drawable.bg_placeholder)
        name.text = entity.title
        distance.text = context.formatDistance(entity.distance)
        // The date shown is the one picked by eventStartToDisplay, not necessarily the first
        // scheduled start.
        date.text = context.formatEventDate(entity.eventStartToDisplay(Date()))
    }

    @OnClick(R.id.event_root_ll)
    fun onItemTap() {
        listener.onEventSelected(entity)
    }
}
