/*
 * Shows the user's favorite deals in a list with an empty-state label and passes user actions to a
 * presenter. onViewCreated binds the presenter and the views, builds the adapter, applies branding
 * and asks for favorites; results come back through showFavorites, showError and showRemoveError.
 * The same object is the adapter's listener for POI, event and tour taps, which open detail
 * screens, and for favorite clicks, which ask the presenter to remove the entry. Start, stop and
 * destroy are forwarded to the presenter.
 */
package fr.galmezo.apptourism.presentation.mvp.favorites

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setVisible
import app.core.util.show
import app.core.util.showInAppMessage
import app.navigation.AppNavigator
import butterknife.BindView
import butterknife.ButterKnife
import e.a.b.f.tracking.AnalyticsTracker
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.DealMarker
import fr.galmezo.apptourism.domain.model.PoiResume
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.animation.AdapterAnimations
import fr.galmezo.apptourism.presentation.adapter.mixed.ResumeAdapter
import fr.galmezo.apptourism.presentation.viewholder.EventViewHolder
import fr.galmezo.apptourism.presentation.viewholder.PoiViewHolder
import fr.galmezo.apptourism.presentation.viewholder.TourViewHolder

class FavoriteListingView(private val activity: BaseActivity,
                          private val presenter: FavoriteListingPresenterContract,
                          private val trackingService: AnalyticsTracker) :
        FavoriteListingViewContract,
        PoiViewHolder.PoiSelectionListener,
        EventViewHolder.EventSelectionListener,
        TourViewHolder.TourSelectionListener,
        ResumeAdapter.FavoriteListener {

    @BindView(R.id.favorites_rv) lateinit var favoritesRV: RecyclerView
    @BindView(R.id.favorites_empty_view) lateinit var emptyView: TextView
    @BindView(R.id.root_view) lateinit var rootView: View
    /**
     * Created in setupRecycler; showBranding, showError and showFavorites all read it, so none of
     * them may run before that.
     */
    private lateinit var favoritesAdapter: ResumeAdapter

    override fun onViewCreated(view: View) {
        presenter.bindView(this)
        ButterKnife.bind(this, view)
        // Order matters: the adapter must exist before showBranding uses it, and loadFavorites
        // comes last so results can be submitted to a ready adapter.
        setupRecycler()
        showBranding(presenter.getBranding())
        presenter.loadFavorites()
    }

    private fun setupRecycler() {
        // The view is passed for each of the four listener parameters, so the adapter's callbacks
        // land in the methods below.
        favoritesAdapter = ResumeAdapter(activity, this, this, this, this)
        favoritesRV.layoutManager = LinearLayoutManager(activity)
        // The list displays the wrapping adapter, while data is still submitted to
        // favoritesAdapter directly.
        favoritesRV.adapter = AdapterAnimations.DEFAULT.wrapAdapter(favoritesAdapter)
    }

    override fun onResume() {
        super.onResume()
        trackingService.trackScreen("favorites")
    }

    override fun onStart() {
        presenter.start()
    }

    override fun showBranding(branding: BrandingEntity) {
        favoritesAdapter.setBranding(branding)
        // A full refresh makes rows that are already shown pick up the new branding.
        favoritesAdapter.notifyDataSetChanged()
    }

    override fun showError(error: Throwable) {
        // On any error the list is cleared and the empty label is shown, whatever was displayed
        // before.
        favoritesAdapter.submitList(emptyList())
        emptyView.show()
    }

    override fun showFavorites(entities: List<DealMarker>) {
        favoritesAdapter.submitList(entities)
        // An empty list shows the label over no rows; a list with one or more entries hides it.
        emptyView.setVisible(entities.isEmpty())
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        presenter.stop()
    }

    override fun onDestroy() {
        presenter.detach()
    }

    override fun onPoiSelected(poi: PoiResume) {
        AppNavigator.INSTANCE.openPoiDetails(activity, poi.id)
    }

    override fun onEventSelected(event: PoiResume) {
        AppNavigator.INSTANCE.openPoiDetailsDefault(activity, event.id)
    }

    override fun onTourSelected(tour: TourResumeEntity) {
        AppNavigator.INSTANCE.openTourDetails(activity, tour.id, false)
    }

    override fun onFavoriteClick(entity: DealMarker) {
        // The list is not changed here; only the presenter is asked to remove the entry.
        presenter.removeFavorite(entity)
    }

    override fun showRemoveError() {
        activity.showInAppMessage(rootView, R.string.remove_favorite_error)
    }
}
