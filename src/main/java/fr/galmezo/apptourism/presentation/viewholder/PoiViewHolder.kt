/*
 * List row for a POI: bindEntity fills the image, title and formatted distance from a PoiResume
 * and keeps it. Row taps then go to the selection listener and favorite-icon taps go to the
 * optional favorite listener. It works like the event row except that no date is shown.
 */
package fr.galmezo.apptourism.presentation.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.core.util.formatDistance
import app.core.util.loadInRoundedImageOrDefault
import app.core.util.setTintColor
import app.core.util.show
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.PoiResume
import fr.galmezo.apptourism.presentation.adapter.mixed.ResumeAdapter

/**
 * PoiViewHolder.
 * View holder for a POI.
 */
class PoiViewHolder(private val listener: PoiSelectionListener,
                    itemView: View,
                    private val showFavorite: Boolean = false,
                    private val favoriteListener: ResumeAdapter.FavoriteListener? = null)
    : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.poi_item_iv)
    lateinit var image: ImageView

    @BindView(R.id.poi_item_name_tv)
    lateinit var name: TextView

    @BindView(R.id.poi_item_distance_tv)
    lateinit var distance: TextView

    @BindView(R.id.poi_item_favorite_iv)
    lateinit var favorite: ImageView

    /**
     * Stays uninitialized until bindEntity runs; the click handlers read it, so a tap before
     * binding would throw.
     */
    private lateinit var entity: PoiResume

    init {
        ButterKnife.bind(this, itemView)
    }

    private val itemContext: Context
        get() = itemView.context

    fun bindEntity(entity: PoiResume, @ColorInt tintColor: Int? = null) {
        this.entity = entity
        // The URL is null if photos is null or empty.
        image.loadInRoundedImageOrDefault(
                url = entity.photos?.firstOrNull()?.url,
                placeholder = R.drawable.bg_placeholder
        )
        name.text = entity.title
        distance.text = itemContext.formatDistance(entity.distance)

        // The favorite icon appears only when showFavorite is true and a tint is passed; it is not
        // hidden otherwise.
        if (showFavorite && tintColor != null) {
            favorite.setTintColor(tintColor)
            favorite.show()
        }
    }

    @OnClick(R.id.poi_item_container)
    fun onItemTap() {
        listener.onPoiSelected(entity)
    }

    @OnClick(R.id.poi_item_favorite_iv)
    fun onFavoriteTap() {
        // Ignored when no favorite listener was supplied.
        favoriteListener?.onFavoriteClick(entity)
    }

    /**
     * Listener for POI selection in lists.
     */
    interface PoiSelectionListener {

        /**
         * On POI has been selected.
         *
         * @param entity the selected POI.
         */
        fun onPoiSelected(entity: PoiResume)
    }
}
