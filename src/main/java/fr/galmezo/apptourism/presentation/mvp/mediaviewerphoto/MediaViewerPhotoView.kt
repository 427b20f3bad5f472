/*
 * Drives the photo viewer screen: it binds the toolbar, pager and circle indicator, then fills the
 * pager with the media list. onViewCreated attaches the presenter before binding and calling
 * setupViews. setupViews reads medias and position once, so only values set before it runs reach
 * the adapter and the first page shown. Page changes rewrite the toolbar title and subtitle from
 * the media at the selected index. The current pager index is saved to the instance state bundle
 * and restored from it.
 */
package fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import app.core.util.getColorCompat
import app.core.util.getTintDrawable
import e.a.b.f.tracking.AnalyticsTracker
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel
import me.relex.circleindicator.CircleIndicator

class MediaViewerPhotoView(private val activity: BaseActivity,
                       private val presenter: MediaViewerPhotoPresenter,
					   private val trackingService: AnalyticsTracker
                      ) : MediaViewerPhotoMvpView {

	companion object {
		/**
		 * Bundle key shared by onSaveInstanceState and onCreate for the pager index.
		 */
		private const val EXTRA_POSITION_KEY = "EXTRA_POSITION"
	}

	@BindView(R.id.media_viewer_photo_toolbar)
	lateinit var toolbar: Toolbar
	@BindView(R.id.media_viewer_photo_pager)
	lateinit var viewPager: ViewPager
	@BindView(R.id.media_viewer_photo_pager_indicator)
	lateinit var viewPagerIndicator: CircleIndicator

	/**
	 * Replaced by showMedia; setupViews hands the list held at that moment to the adapter.
	 */
	private var medias: List<MediaViewModel> = emptyList()
	private lateinit var mediaAdapter: MediaViewerPhotoPagerAdapter
	/**
	 * Null means no page was requested, and setupViews then opens the first page.
	 */
	private var position: Int? = null

	override fun onViewCreated(view: View) {
		// Attaching first means anything the presenter sets during attach is already in place when
		// setupViews reads it.
		presenter.attach(this)
		ButterKnife.bind(this, view)
		setupViews()
	}

	override fun onDestroy() = presenter.detach()
	override fun onStart() = presenter.start()
	override fun onStop() = presenter.stop()
	override fun onPause() = super.onPause()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A null bundle, or one without the key, yields index 0.
		viewPager.currentItem = savedInstanceState?.getInt(EXTRA_POSITION_KEY) ?: 0
	}

	override fun onResume() {
		super.onResume()
		trackingService.trackScreen("photo_viewer")
	}

	override fun onSaveInstanceState(outState: Bundle?) {
		super.onSaveInstanceState(outState)
		// Stores the pager's current index for onCreate to read back.
		outState?.putInt(EXTRA_POSITION_KEY, viewPager.currentItem)
	}

	override fun showMedia(medias: List<MediaViewModel>) {
		this.medias = medias
	}

	override fun showCurrentPage(position: Int?) {
		this.position = position
	}

	private fun setupViews() {
		activity.setSupportActionBar(toolbar)

		toolbar.navigationIcon = activity.getTintDrawable(
			R.drawable.ic_arrow_left, activity.getColorCompat(
				R.color.white
			)
		)
		mediaAdapter = MediaViewerPhotoPagerAdapter(
			activity,
			viewPager,
			medias
		)
		viewPager.adapter = mediaAdapter
		viewPagerIndicator.setViewPager(viewPager)
		// The indicator's observer keeps its dots in step whenever the adapter reports a data
		// change.
		mediaAdapter.registerDataSetObserver(viewPagerIndicator.dataSetObserver)

		viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(state: Int) {}
			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
			// The index comes from the pager, so it lies within the adapter's page count.
			override fun onPageSelected(position: Int) {
				toolbar.title = medias[position].title
				toolbar.subtitle = medias[position].credit
			}
		})

		// Example: showCurrentPage(null) opens page 0, and showCurrentPage(2) with five medias
		// opens the third.
		val intValue = position ?: 0
		viewPager.currentItem = intValue
		// Shows the title of the initially selected media
		toolbar.post {
			toolbar.title = medias[intValue].title
			toolbar.subtitle = medias[intValue].credit
		}
		// With zero or one media there is nothing to page through, so the dots are hidden.
		if (medias.size <= 1) {
			viewPagerIndicator.visibility = View.GONE
		}
	}
}
