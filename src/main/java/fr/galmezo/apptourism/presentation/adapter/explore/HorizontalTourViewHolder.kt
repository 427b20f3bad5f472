/*
 * Fills one tour card from a TourResumeEntity and an optional branding, and reports taps on it.
 * bind shows the photo, the title, the formatted duration and the distance, then configures the
 * TourBannerView. The tap handler sends the last bound entity to the listener, so bind has to run
 * before the card can be tapped.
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
import app.core.util.formatDuration
import app.core.util.loadInRoundedImageOrDefault

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity
import fr.galmezo.apptourism.presentation.widget.TourBannerView

class HorizontalTourViewHolder(
    private val context: Context,
    private val listener: TourSelectedListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    interface TourSelectedListener {
        fun onTourSelected(entity: TourResumeEntity)
    }

    @BindView(R.id.tour_item_banner)
    lateinit var banner: TourBannerView

    @BindView(R.id.tour_item_distance_tv)
    lateinit var distance: TextView

    @BindView(R.id.tour_item_duration_tv)
    lateinit var duration: TextView

    @BindView(R.id.tour_item_iv)
    lateinit var image: ImageView

    @BindView(R.id.tour_item_name_tv)
    lateinit var name: TextView

    private lateinit var entity: TourResumeEntity

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(entity: TourResumeEntity, branding: BrandingEntity?) {
        this.entity = entity

        image.loadInRoundedImageOrDefault(entity.photo?.url, R.drawable.bg_placeholder)
        name.text = entity.title
        duration.text = context.formatDuration(entity.duration)
        distance.text = context.formatDistance(entity.distance)

        // The banner is set ludic only when the tour content is a SingletonAction. Every other
        // ActionType clears the flag on each bind.
        banner.isLudic = entity.content is TourResumeEntity.ActionType.SingletonAction
        // A null branding leaves the banner's current branding unchanged, and only a non-null one
        // is assigned.
        if (branding != null) {
            banner.branding = branding
        }
    }

    @OnClick(R.id.tour_root_ll)
    fun onItemTap() {
        listener.onTourSelected(entity)
    }
}
