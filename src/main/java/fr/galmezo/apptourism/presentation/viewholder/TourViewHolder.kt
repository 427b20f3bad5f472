/*
 * List row for a tour: bindEntity fills the photo, title, duration and distance from a
 * TourResumeEntity. It uses the optional branding both to tint the favorite icon and to style the
 * TourBannerView. The bound entity is kept so that taps on the row or on the favorite icon report
 * it to the selection listener or the optional favorite listener. Unlike the POI and event rows,
 * the tint comes from the branding's accent color rather than from a separate argument.
 */
package fr.galmezo.apptourism.presentation.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.util.formatDistance
import app.core.util.formatDuration
import app.core.util.loadInRoundedImageOrDefault
import app.core.util.setTintColor
import app.core.util.show
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity.ActionType
import fr.galmezo.apptourism.presentation.adapter.mixed.ResumeAdapter
import fr.galmezo.apptourism.presentation.widget.TourBannerView

/**
 * TourViewHolder.
 * View holder for a tour.
 */
class TourViewHolder(private val listener: TourSelectionListener,
                     itemView: View,
                     private val showFavorite: Boolean = false,
                     private val favoriteListener: ResumeAdapter.FavoriteListener? = null)
    : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.tour_item_banner)
    lateinit var banner: TourBannerView

    @BindView(R.id.tour_item_iv)
    lateinit var image: ImageView

    @BindView(R.id.tour_item_name_tv)
    lateinit var name: TextView

    @BindView(R.id.tour_item_duration_tv)
    lateinit var duration: TextView

    @BindView(R.id.tour_item_distance_tv)
    lateinit var distance: TextView

    @BindView(R.id.tour_item_favorite_iv)
    lateinit var favorite: ImageView

    /**
     * Set in bindEntity; the click handlers throw if the row is tapped before the first bind.
     */
    private lateinit var entity: TourResumeEntity

    init {
        ButterKnife.bind(this, itemView)
    }

    private val itemContext: Context
        get() = itemView.context

    fun bindEntity(entity: TourResumeEntity, branding: BrandingEntity?) {
        this.entity = entity
        image.loadInRoundedImageOrDefault(
                url = entity.photo?.url,
                placeholder = R.drawable.bg_placeholder
        )
        name.text = entity.title
        duration.text = itemContext.formatDuration(entity.duration)
        distance.text = itemContext.formatDistance(entity.distance)
        // With null branding, neither the favorite icon nor the banner branding is touched.
        branding?.let { b ->
            if (showFavorite) {
                // The icon is shown only when showFavorite is set as well; it is never hidden
                // here.
                favorite.setTintColor(b.colorAccent)
                favorite.show()
            }
            banner.branding = b
        }
        // Set on every bind, with or without branding: the banner is ludic only when the tour
        // content is a SingletonAction.
        banner.isLudic = entity.content is ActionType.SingletonAction
    }

    @OnClick(R.id.tour_item_favorite_iv)
    fun onFavoriteTap() {
        favoriteListener?.onFavoriteClick(entity)
    }

    @OnClick(R.id.tour_item_container)
    fun onItemTap() {
        listener.onTourSelected(entity)
    }

    /**
     * Listener for tour selection in lists.
     */
    interface TourSelectionListener {

        /**
         * On tour has been selected.
         *
         * @param entity the selected tour.
         */
        fun onTourSelected(entity: TourResumeEntity)
    }
}
