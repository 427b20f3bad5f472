/*
 * List row for an event: bindEntity fills the image, title, distance and event date from a
 * PoiResume and keeps it. Taps on the row or on the favorite icon then report that same entity to
 * the selection listener or the optional favorite listener. Views are bound once in init, so
 * bindEntity can be called again each time the holder is recycled.
 */
package fr.galmezo.apptourism.presentation.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.core.util.formatDistance
import app.core.util.formatEventDate
import app.core.util.loadInRoundedImageOrDefault
import app.core.util.setTintColor
import app.core.util.show
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.PoiResume
import java.util.Date
import fr.galmezo.apptourism.presentation.adapter.mixed.ResumeAdapter

/**
 * EventViewHolder.
 * View holder for an event.
 */
class EventViewHolder(private val listener: EventSelectionListener,
                      itemView: View,
                      private val showFavorite: Boolean = false,
                      private val favoriteListener: ResumeAdapter.FavoriteListener? = null)
    : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.event_item_iv)
    lateinit var image: ImageView

    @BindView(R.id.event_item_name_tv)
    lateinit var name: TextView

    @BindView(R.id.event_item_date_tv)
    lateinit var date: TextView

    @BindView(R.id.event_item_distance_tv)
    lateinit var distance: TextView

    @BindView(R.id.event_item_favorite_iv)
    lateinit var favorite: ImageView

    /**
     * Set by bindEntity; the click handlers read it, so a tap before the first bind would throw
     * because the field is still uninitialized.
     */
    private lateinit var entity: PoiResume

    init {
        ButterKnife.bind(this, itemView)
    }

    private val itemContext: Context
        get() = itemView.context

    fun bindEntity(entity: PoiResume, @ColorInt tintColor: Int? = null) {
        this.entity = entity
        // The URL is null when photos is null or empty.
        image.loadInRoundedImageOrDefault(
                url = entity.photos?.firstOrNull()?.url,
                placeholder = R.drawable.bg_placeholder
        )
        name.text = entity.title
        distance.text = itemContext.formatDistance(entity.distance)
        // The start date to show is chosen against the current time, taken again on every bind.
        date.text = itemContext.formatEventDate(entity.eventStartToDisplay(Date()))

        // The icon is shown only when showFavorite is set and a tint color is passed; otherwise it
        // is left as it is.
        if (showFavorite && tintColor != null) {
            favorite.setTintColor(tintColor)
            favorite.show()
        }
    }

    @OnClick(R.id.event_item_container)
    fun onItemTap() {
        listener.onEventSelected(entity)
    }

    @OnClick(R.id.event_item_favorite_iv)
    fun onFavoriteTap() {
        // Does nothing when no favorite listener was given.
        favoriteListener?.onFavoriteClick(entity)
    }

    /**
     * Listener for event selection in lists.
     */
    interface EventSelectionListener {

        /**
         * On event has been selected.
         *
         * @param entity the selected event.
         */
        fun onEventSelected(entity: PoiResume)
    }
}
