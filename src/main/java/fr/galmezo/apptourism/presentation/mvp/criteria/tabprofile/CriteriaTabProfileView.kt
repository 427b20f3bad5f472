/*
 * Shows a tab listing four fixed profiles and writes the tapped one into a linked criteria panel
 * state. onViewCreated attaches the presenter, binds the views, fills the list and applies the
 * presenter's branding, and the lifecycle calls are forwarded to the presenter's start, stop and
 * detach. The adapter asks this view for the current selection, which comes from the panel set by
 * bindState and cleared by unbindState. While no panel is bound, no row is highlighted and taps
 * change nothing.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Profile
import app.core.util.hide
import app.core.util.show
import butterknife.BindView
import butterknife.ButterKnife
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.presentation.adapter.decoration.BottomSpacingDecoration
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelState

class CriteriaTabProfileView(
        private val activity: Activity,
        private val presenter: CriteriaTabProfilePresenter
) :
        CriteriaTabProfileView2,
        ProfileCriteriaTypeAdapter.SelectionListener {

    @BindView(R.id.criteria_tab_profile_rv)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.criteria_tab_profile_error)
    lateinit var errorView: TextView

    // Criteria panel this tab is linked to, if any
    private var masterPanel: CriteriaPanelState? = null

    /**
     * The adapter's branding is lateinit, so onViewCreated assigns it right after list setup; a
     * row bound before that would throw.
     */
    private val adapter = ProfileCriteriaTypeAdapter(activity, this)

    /**
     * Null whenever no panel is bound.
     */
    override val selectedProfile: Profile?
        get() = masterPanel?.profile

    override fun onViewCreated(rootView: View) {
        presenter.attach(this)

        // Must run before setupRecyclerView, which reads the lateinit views this fills in.
        ButterKnife.bind(this, rootView)

        setupRecyclerView()
        applyBranding(presenter.branding)
    }

    fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(
                BottomSpacingDecoration(
                        activity,
                        R.dimen.criteria_tab_profile_listing_space
                )
        )
        recyclerView.adapter = adapter

        recyclerView.show()
        errorView.hide()
        // The order fixes the layout: FAMILY and COUPLE land on even positions with the image at
        // the start, and FRIENDS and SOLO on odd positions with the image at the end.
        adapter.items = listOf(
                Profile.FAMILY,
                Profile.FRIENDS,
                Profile.COUPLE,
                Profile.SOLO
        )
        adapter.notifyDataSetChanged()
    }

    override fun bindState(master: CriteriaPanelState) {
        masterPanel = master
    }

    override fun onProfileSelected(profile: Profile) {
        // Does nothing if unbindState has run or bindState never did.
        masterPanel?.setProfile(profile)
    }

    override fun unbindState() {
        masterPanel = null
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

    /**
     * Each branding update from the presenter redraws every row with the new colors.
     */
    override fun showBranding(branding: BrandingEntity) = applyBranding(branding)

    private fun applyBranding(branding: BrandingEntity) {
        adapter.branding = branding
        adapter.notifyDataSetChanged()
    }
}
