/*
 * Shows point-of-interest summaries as rows with a rounded image and a title, and reports a tapped
 * row to the listener. setEntities replaces the whole list and redraws every row. onBindViewHolder
 * hands the item at each position to its holder, which keeps that item so a tap can return it.
 */
package fr.galmezo.apptourism.presentation.adapter.step

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import app.core.util.loadInRoundedImageOrDefault

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.PoiResume

class SecondaryPoiAdapter(private val context: Context, val listener: OnPoiClickListener) : RecyclerView.Adapter<SecondaryPoiAdapter.SecondaryPoiViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var entities: List<PoiResume> = emptyList()

    override fun onBindViewHolder(holder: SecondaryPoiViewHolder, position: Int) {
        holder.bind(entities[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondaryPoiViewHolder {
        val view = inflater.inflate(R.layout.item_secondary_poi, parent, false)
        return SecondaryPoiViewHolder(view)
    }

    /**
     * An empty list gives zero rows, since getItemCount reads its size.
     */
    fun setEntities(entities: List<PoiResume>) {
        this.entities = entities
        notifyDataSetChanged()
    }

    override fun getItemCount() = entities.size

    inner class SecondaryPoiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.poi_iv) lateinit var poiImageView: ImageView
        @BindView(R.id.poi_title_tv) lateinit var poiTitleTextView: TextView

        /**
         * Set by bind; a tap that arrives before the first bind would read it uninitialized and
         * throw.
         */
        private lateinit var entity: PoiResume

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(entity: PoiResume) {
            this.entity = entity

            // Null when photos is null or empty; the placeholder drawable is passed as the
            // fallback for that case.
            val path = entity.photos?.firstOrNull()?.url
            poiImageView.loadInRoundedImageOrDefault(path, R.drawable.bg_placeholder)

            poiTitleTextView.text = entity.title
        }

        @OnClick(R.id.root_view) fun onPoiItemTap() {
            listener.onPoiClick(entity)
        }
    }

    interface OnPoiClickListener {

        fun onPoiClick(poi: PoiResume)
    }
}
