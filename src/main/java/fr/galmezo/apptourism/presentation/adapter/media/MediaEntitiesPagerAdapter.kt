/*
 * Builds ViewPager pages, each showing one MediaEntity image, and reports image taps to an
 * optional listener. instantiateItem inflates a page, binds it through a short-lived ViewHolder
 * and uses the page view itself as the page's key. isViewFromObject and destroyItem depend on that
 * choice.
 */
package fr.galmezo.apptourism.presentation.adapter.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import app.core.util.loadInRoundedImageOrDefault
import app.ui.transition.MediaSelectionListener
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.MediaEntity

class MediaEntitiesPagerAdapter(
    private val activity: AppCompatActivity,
    val listener: MediaSelectionListener?
) : PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(activity)

    private var entities: List<MediaEntity> = ArrayList()

    /**
     * Works because instantiateItem returns the page view itself as its key, so reference equality
     * matches a page to its key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun getCount(): Int = entities.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast is valid only because every key handed out by instantiateItem is the inflated
        // View.
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false, so the view is added by hand below and returned as the key.
        val view = inflater.inflate(R.layout.item_image_page, container, false)
        ViewHolder(view).bind(entities[position], position)
        container.addView(view)
        return view
    }

    fun setMediaEntities(mediaEntities: List<MediaEntity>) {
        entities = mediaEntities
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) {

        @BindView(R.id.iv)
        lateinit var imageView: ImageView
        /**
         * Nullable only so it can hold a value before bind runs; bind always sets it to the page
         * index.
         */
        private var position: Int? = null
        private lateinit var entity: MediaEntity

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(entity: MediaEntity, position: Int) {
            this.entity = entity
            this.position = position
            imageView.loadInRoundedImageOrDefault(entity.url, R.drawable.bg_placeholder)
        }

        @OnClick(R.id.iv)
        fun onMediaItemTap() {
            // The listener is optional, so a tap does nothing when it is null.
            listener?.onMediaSelected(entity, position)
        }
    }
}
