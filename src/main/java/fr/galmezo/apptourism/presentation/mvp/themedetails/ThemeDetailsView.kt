/*
 * Runs a collapsing-header screen that shows one theme's title, description, header image and a
 * list of its tours, points and events, with the data coming from the presenter. The theme id
 * arrives through showThemeId. onViewCreated binds the presenter and the views, applies branding,
 * and asks the presenter to load details only if an id was set before that. Branding fills the
 * toolbar scrim with a gradient and darkens the status bar, and it is passed to the adapter for
 * tour rows. Lifecycle calls go on to the presenter, and row taps open the matching detail screen
 * through the navigator.
 */
package fr.galmezo.apptourism.presentation.mvp.themedetails

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.branding.DefaultBranding
import app.navigation.AppNavigator
import e.a.b.f.tracking.AnalyticsTracker
import app.util.Colors
import app.core.util.getTintDrawable
import app.core.util.loadCenterCropOrDefault
import app.core.util.noValue
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.appbar.CollapsingToolbarLayout
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.PoiResume
import fr.galmezo.apptourism.domain.model.ThemeEntity
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.animation.AdapterAnimations
import fr.galmezo.apptourism.presentation.widget.ReactiveAppBarLayout

class ThemeDetailsView(
		private val activity: BaseActivity,
		private val presenter: ThemeDetailsPresenter,
		private val trackingService: AnalyticsTracker
) : ThemeDetailsView2, ThemeDetailsAdapter.Listener {

	/**
	 * Built at construction with this view as its listener, so row taps come back to the selection
	 * callbacks below.
	 */
	private val adapter = ThemeDetailsAdapter(activity, this)

	@BindView(R.id.theme_details_apl)
	lateinit var appBarLayout: ReactiveAppBarLayout

	@BindView(R.id.theme_details_ctl)
	lateinit var collapsingLayout: CollapsingToolbarLayout

	@BindView(R.id.theme_details_tb)
	lateinit var toolbar: Toolbar

	@BindView(R.id.theme_details_title_tv)
	lateinit var titleTextView: TextView

	@BindView(R.id.theme_details_title_collapsed_tv)
	lateinit var titleCollapsedTextView: TextView

	@BindView(R.id.theme_details_description_tv)
	lateinit var descriptionTextView: TextView

	@BindView(R.id.theme_details_iv)
	lateinit var headerImageView: ImageView

	@BindView(R.id.theme_details_expand_rl)
	lateinit var expandedContainer: RelativeLayout

	@BindView(R.id.theme_details_collapsed_rl)
	lateinit var collapsedContainer: RelativeLayout

	@BindView(R.id.theme_details_rv)
	lateinit var recyclerView: RecyclerView

	/**
	 * Keeps the no-value marker until showThemeId sets a real id, and onViewCreated checks that
	 * marker before loading.
	 */
	private var themeId = Long.noValue()

	override fun onViewCreated(view: View) {
		presenter.bindView(this)
		ButterKnife.bind(this, view)
		setupViews()
		setupToolbarIcon()
		// Needs the views bound above, since it writes to the collapsing layout; it applies the
		// presenter's current branding before any data is loaded.
		showBranding(presenter.branding)
		if (themeId != Long.noValue()) this.presenter.loadThemeDetails(themeId)
	}

	private fun setupToolbarIcon() {
		toolbar.setNavigationIcon(
				activity.getTintDrawable(
						R.drawable.ic_arrow_left,
						DefaultBranding.INSTANCE.lightTheme.argbValue
				)
		)
	}

	override fun onDestroy() {
		presenter.detach()
	}

	override fun onStart() = presenter.start()

	override fun showThemeId(id: Long) {
		themeId = id
	}

	override fun onStop() = presenter.stop()

	override fun showBranding(branding: BrandingEntity) {
		val dr = GradientDrawable(
				GradientDrawable.Orientation.LEFT_RIGHT,
				intArrayOf(branding.colorPrimary, branding.colorGradient)
		)
		collapsingLayout.contentScrim = dr
		// The status bar scrim is a darkened shade of the primary color, while the collapsed
		// toolbar shows the primary-to-gradient fill.
		collapsingLayout.setStatusBarScrimColor(Colors.COLOR_UTILS.darkenColor(branding.colorPrimary))
		// The adapter hands this branding to tour holders when they bind.
		adapter.branding = branding
	}

	override fun onResume() {
		super.onResume()
		trackingService.trackScreen("theme_detail")
	}

	override fun showError(error: Throwable) {}

	fun setupViews() {
		recyclerView.layoutManager = LinearLayoutManager(activity)
		// The list adapter is wrapped in an alpha and scale entry animation before it is attached.
		recyclerView.adapter = AdapterAnimations.alphaScaleIn(adapter)
		activity.setSupportActionBar(toolbar)
		// The action bar title is left empty, because the title text views in the header show the
		// theme title instead.
		activity.supportActionBar?.setTitle("")
		// The collapsed container is registered with the app bar using the fade animation type.
		appBarLayout.addCollapsedContent(collapsedContainer, ReactiveAppBarLayout.AnimationType.FADE)
	}

	override fun showThemeDetails(theme: ThemeEntity) {
		titleTextView.text = theme.title
		titleCollapsedTextView.text = theme.title
		descriptionTextView.text = theme.description
		headerImageView.loadCenterCropOrDefault(theme.photo?.url, R.drawable.bg_placeholder_opaque)
		// Items are submitted only when the theme's list differs from the adapter's current items;
		// a null or empty list is submitted as an empty list.
		if (adapter.items != theme.entities) adapter.submitItems(theme.entities?.takeIf { it.isNotEmpty() }
				?: emptyList())
	}

	override fun onTourSelected(tour: TourResumeEntity) {
		AppNavigator.INSTANCE.openTourDetails(activity, tour.id, false)
	}

	override fun onPoiSelected(poi: PoiResume) {
		AppNavigator.INSTANCE.openPoiDetails(activity, poi.id)
	}

	override fun onEventSelected(event: PoiResume) {
		// Events open through openPoiDetailsDefault, unlike plain points, which use
		// openPoiDetails.
		AppNavigator.INSTANCE.openPoiDetailsDefault(activity, event.id)
	}
}
