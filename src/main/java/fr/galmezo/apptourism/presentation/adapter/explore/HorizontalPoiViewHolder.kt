/*
 * Fills one point-of-interest card in a horizontal list from a PoiResume and reports taps on it.
 * ButterKnife wires the views at construction. bind stores the entity and shows its first photo,
 * title and distance, and a tap on the root passes the last bound entity to the listener.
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
import app.core.util.loadInRoundedImageOrDefault

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.PoiResume

class HorizontalPoiViewHolder(
    private val context: Context,
    private val listener: PoiSelectedListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    interface PoiSelectedListener {
        fun onPoiSelected(entity: PoiResume)
    }

    @BindView(R.id.poi_item_distance_tv)
    lateinit var distance: TextView

    @BindView(R.id.poi_item_iv)
    lateinit var image: ImageView

    @BindView(R.id.poi_item_name_tv)
    lateinit var name: TextView

    /**
     * Replaced on every bind, so a recycled holder reports the item it currently shows rather than
     * an earlier one.
     */
    private lateinit var entity: PoiResume

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(entity: PoiResume) {
        this.entity = entity
        image.loadInRoundedImageOrDefault(entity.photos?.firstOrNull()?.url, R.drawable.bg_placeholder)
        name.text = entity.title
        distance.text = context.formatDistance(entity.distance)
    }

    @OnClick(R.id.poi_root_ll)
    fun onItemTap() {
        listener.onPoiSelected(entity)
    }
}
