/*
 * Supplies ViewPager pages that each show one media image in a zoomable GestureImageView.
 * instantiateItem inflates a page, configures and binds it through an inner ViewHolder, and adds
 * it to the container. It returns the view itself as the page key, which isViewFromObject and
 * destroyItem rely on to match and remove pages. getCount reads the list passed to the
 * constructor.
 */
package fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.alexvasilkov.gestures.views.GestureImageView
import app.core.util.loadCenterCropOrDefault
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel

class MediaViewerPhotoPagerAdapter(private val activity: AppCompatActivity,
								   private val viewPager: ViewPager,
								   private var medias: List<MediaViewModel>
) : PagerAdapter() {

	private var inflater = LayoutInflater.from(activity)

	/**
	 * The page key is the inflated view itself, so this cast holds for every page made by
	 * instantiateItem.
	 */
	override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)
	override fun getCount(): Int = medias.size
	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		// attachToRoot is false so the page is bound before addView, while layout params still
		// come from the container.
		val view = inflater.inflate(R.layout.item_media_viewer_photo, container, false)
		ViewHolder(view, viewPager).bindMedia(medias[position])
		container.addView(view)
		return view
	}

	/**
	 * Identity comparison matches the key that instantiateItem returned.
	 */
	override fun isViewFromObject(view: View, o: Any) = view === o

	/**
	 * A holder is created per page and not kept; it only configures the gesture view and loads the
	 * image once.
	 */
	inner class ViewHolder(itemView: View, viewPager: ViewPager) {

		@BindView(R.id.image)
		lateinit var imageView: GestureImageView

		init {
			ButterKnife.bind(this, itemView)
			// Lets the pager scroll while the image is zoomed
			imageView.controller.enableScrollInViewPager(viewPager)
			// Limits pinch zoom to a factor of 4.
			imageView.controller.settings.setMaxZoom(4f)
		}

		fun bindMedia(media: MediaViewModel) =
			imageView.loadCenterCropOrDefault(media.url, R.drawable.bg_placeholder)

	}
}
