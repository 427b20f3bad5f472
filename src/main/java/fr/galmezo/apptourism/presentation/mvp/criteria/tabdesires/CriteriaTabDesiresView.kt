/*
 * Presents the desires tab of the criteria panel: a two-column grid of a profile's interests that
 * the user toggles on and off. The hosting code binds a CriteriaPanelState through bindState, and
 * that state holds both the profile and the selected desire ids. The adapter reads the selection
 * back through this class and reports taps here, and this class forwards them to the panel.
 * onViewCreated must run before any view access: it attaches the presenter, binds the views,
 * builds the grid, applies branding, then shows the profile or the no-profile message.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import app.data.model.Interest
import app.data.model.Profile
import app.core.util.getDimensionPixelSize
import app.core.util.hide
import app.core.util.show

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.presentation.adapter.decoration.SpacingItemDecoration
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelState

class CriteriaTabDesiresView(
    private val activity: Activity,
    private val presenter: CriteriaTabDesiresContract) :
    CriteriaTabDesiresView2, DesiresCriteriaTypeAdapter.SelectionListener {

    companion object {

    }

    // Data
    private val adapter = DesiresCriteriaTypeAdapter(activity, this)
    /**
     * Null until bindState and again after unbindState; every panel call below goes through ?. so
     * nothing is read or written while it is null.
     */
    private var panel: CriteriaPanelState? = null
    /**
     * Becomes true only once views are bound, so showProfile can be called earlier and still fill
     * the adapter without touching the lateinit views.
     */
    private var bound: Boolean = false
    // Views
    @BindView(R.id.criteria_tab_desires_rv) lateinit var recyclerView: RecyclerView
    @BindView(R.id.criteria_tab_desires_no_profile) lateinit var noProfileView: TextView
    @BindView(R.id.criteria_tab_desires_error) lateinit var errorView: TextView

/*** LIFECYCLE *****************************************************************************************************************************************/

    override fun bindState(master: CriteriaPanelState) {
        panel = master
    }

    override fun unbindState() {
        panel = null
    }

    override fun onViewCreated(view: View) {
        presenter.attach(this)
        // Views must be bound before setupRecyclerView touches recyclerView; branding is set next
        // so the adapter's lateinit branding exists before any row binds.
        ButterKnife.bind(this, view)
        bound = true
        setupRecyclerView()
        showBranding(presenter.getBranding())
        // Shows profile if present or errors otherwise
        val profile: Profile? = panel?.getProfile()
        if (profile != null) {
            showProfile(profile)
        } else {
            showNoProfile()
        }
    }

    override fun onStart() {
        presenter.start()

    }

    override fun onStop() {
        presenter.stop()
    }

    override fun onDestroy() {
        presenter.detach()
    }

/*** NOT OVERRIDDEN ***********************************************************************************/

    private fun setupRecyclerView() {
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.adapter = adapter
        // One dimension value is passed as both the horizontal and the vertical spacing, so column
        // and row gaps match.
        activity.getDimensionPixelSize(R.dimen.criteria_tab_desires_listing_space)
                .let { SpacingItemDecoration(horizontalSpacing = it, verticalSpacing = it) }
                .let { recyclerView.addItemDecoration(it) }
    }

    private fun showProfile(profile: Profile) {
        // Shows list of desires and hides error otherwise
        if (bound) {
            // Hides error views
            noProfileView.hide()
            errorView.hide()
            // Shows listing's views
            recyclerView.show()
            // Scrolls to top
            recyclerView.layoutManager?.scrollToPosition(0)
        }
        // Updates listing
        adapter.profile = profile
        // The new desires replace the old list and the whole grid is redrawn, since any row may
        // change.
        adapter.desires = Interest.fromProfile(profile)
        adapter.notifyDataSetChanged()
    }

    override fun showBranding(branding: BrandingEntity) {
        adapter.branding = branding
        adapter.notifyDataSetChanged()
    }

    private fun showNoProfile() {
        // Shows error and hides listing otherwise
        noProfileView.show()
        errorView.hide()
        recyclerView.hide()
    }

/*** PANEL HOOKS *****************************************************************************************************************************************/

    /**
     * Shows profile's desires to user
     */
    override fun showDesires(profile: Profile) {
        showProfile(profile)
    }

    /**
     * Retrieves selected desires ids
     */
    override fun getSelectedDesireIds() : List<Long>? {
        // Null when no panel is bound; the adapter then shows every desire unselected.
        return panel?.getSelectedDesireIds()
    }

/*** ADAPTER HOOKS *****************************************************************************************************************************************/

    override fun onDesireAdded(desireId: Long) {
        panel?.addDesire(desireId)
    }

    override fun onDesireRemoved(desireId: Long) {
        panel?.deleteDesire(desireId)
    }

}
