/*
 * Shows a list of media markers in a RecyclerView, one item_media row each, and reports taps to a
 * MediaSelectionListener. The caller pushes data in through setMediaEntities, RecyclerView asks
 * for rows, and each row's holder remembers the marker it last bound so a tap can hand that exact
 * object back. The holder picks the thumbnail and the overlay icon by the marker's concrete
 * subtype.
 */
package fr.galmezo.apptourism.presentation.adapter.media

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.util.loadInRoundedImageOrDefault
import app.core.util.setImageDrawable
import app.data.model.MediaType
import app.ui.transition.MediaSelectionListener
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.Marker2
import fr.galmezo.apptourism.domain.model.MediaEntity
import fr.galmezo.apptourism.domain.model.ParallaxEntity
import fr.galmezo.apptourism.domain.model.WebView360Entity

class MediaAdapter(private val context: Context, val listener: MediaSelectionListener) :
    RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts empty, so getItemCount is 0 and no rows are built until setMediaEntities is called.
     */
    private var mediaEntities: List<Marker2> = emptyList()

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bindEntity(mediaEntities[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        return MediaViewHolder(inflater.inflate(R.layout.item_media, parent, false))
    }

    fun setMediaEntities(mediaEntities: List<Marker2>) {
        this.mediaEntities = mediaEntities
        // Redraws every row rather than working out which items changed, because the whole list
        // reference is swapped.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mediaEntities.size

    inner class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.media_iv) lateinit var mediaImageView: ImageView
        @BindView(R.id.media_bt_play) lateinit var mediaPlayButton: ImageView
        /**
         * Set only by bindEntity; a tap before the first bind would throw, because lateinit has no
         * value yet.
         */
        private lateinit var entity: Marker2

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bindEntity(entity: Marker2) {
            this.entity = entity
            // A MediaEntity loads its thumbnail (with the placeholder as fallback), while the
            // parallax and 360 web-view markers always show the placeholder with the 360 icon.
            when (entity) {
                is MediaEntity -> {
                    mediaImageView.loadInRoundedImageOrDefault(
                        entity.thumbnail,
                        R.drawable.bg_placeholder_playable_media
                    )
                    // The audio and video types get their own play icon; any other type leaves the
                    // button's current image in place.
                    when (entity.type) {
                        MediaType.AUDIO -> mediaPlayButton.setImageResource(R.drawable.ic_play_audio)
                        MediaType.VIDEO -> mediaPlayButton.setImageResource(R.drawable.ic_play_video)
                        else -> {}
                    }
                }
                is ParallaxEntity -> {
                    mediaImageView.setImageDrawable(R.drawable.bg_placeholder_playable_media)
                    mediaPlayButton.setImageResource(R.drawable.ic_360)
                }
                is WebView360Entity -> {
                    mediaImageView.setImageDrawable(R.drawable.bg_placeholder_playable_media)
                    mediaPlayButton.setImageResource(R.drawable.ic_360)
                }
            }
        }

        @OnClick(R.id.root_view)
        fun onMediaItemTap() {
            // Passes null as the position, unlike the pager adapter, which sends its page index.
            listener.onMediaSelected(entity, null)
        }
    }
}
