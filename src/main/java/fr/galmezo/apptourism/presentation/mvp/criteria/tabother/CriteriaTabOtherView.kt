/*
 * Drives the "other" criteria tab: three horizontal choice lists (day period, duration, transport)
 * and a weather switch, all reading and writing one shared CriteriaPanelState. The view acts as
 * the selector for all three adapters and passes each getter and setter on to the panel, which it
 * holds only between bindState and unbindState. While no panel is bound, getters return null and
 * setters do nothing. Lifecycle callbacks go to the presenter. onViewCreated must run before
 * showBranding or styleSwitch, because both use views and adapters that are only set up there.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabother

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.branding.DefaultBranding
import app.core.util.applyBrandingToSwitch
import app.core.util.getColorCompat
import app.data.model.DayPeriod
import app.data.model.Duration
import app.data.model.Transport
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.presentation.adapter.decoration.HorizontalSpacingDecoration
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelState

class CriteriaTabOtherView(
        private val activity: Activity,
        private val presenter: CriteriaTabOtherContract)
    : CriteriaTabOtherView2, CriteriaWhenAdapter.WhenSelector,
        CriteriaDurationAdapter.DurationSelector,
        CriteriaTransportAdapter.TransportSelector {

    /**
     * Null outside bindState/unbindState; the adapters then show no selected row and the switch
     * starts off.
     */
    private var panel: CriteriaPanelState? = null

    @BindView(R.id.when_options_rv)
    lateinit var whenRecyclerView: RecyclerView
    lateinit var criteriaWhenAdapter: CriteriaWhenAdapter

    @BindView(R.id.duration_options_rv)
    lateinit var durationRecyclerView: RecyclerView
    lateinit var criteriaDurationAdapter: CriteriaDurationAdapter

    @BindView(R.id.transport_options_rv)
    lateinit var transportRecyclerView: RecyclerView
    lateinit var criteriaTransportAdapter: CriteriaTransportAdapter

    @BindView(R.id.weather_switch)
    lateinit var weatherSwitch: SwitchCompat

    /**
     * Read by CriteriaWhenAdapter on each bind to decide which row is activated.
     */
    override val selectedWhen: DayPeriod?
        get() = panel?.getWhen()

    override fun setSelectedWhen(criteria: DayPeriod) {
        panel?.setWhen(criteria)
    }

    override val selectedDuration: Duration?
        get() = panel?.getDuration()

    override fun setSelectedDuration(criteria: Duration) {
        panel?.setDuration(criteria)
    }

    override val selectedTransport: Transport?
        get() = panel?.getTransport()

    override fun setSelectedTransport(criteria: Transport) {
        panel?.setTransport(criteria)
    }

    /**
     * The panel is only referenced and never copied, so changes made through the setters land
     * directly in the caller's state object.
     */
    override fun bindState(master: CriteriaPanelState) {
        panel = master
    }

    override fun unbindState() {
        panel = null
    }

    override fun onViewCreated(view: View) {
        // The view is attached before ButterKnife binds, so presenter calls made from attach
        // must not touch the bound views.
        presenter.attach(this)
        ButterKnife.bind(this, view)
        // Must come after ButterKnife.bind because it uses the bound RecyclerViews and the switch.
        setupRecyclerViews()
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

    private fun setupRecyclerViews() {
        styleSwitch()

        // One decoration instance is shared by all three lists, so they all get the same
        // horizontal spacing.
        val spacingDecoration = HorizontalSpacingDecoration(activity, R.dimen.criteria_tab_other_list_horizontal_space)
        val defaultColor = activity.getColorCompat(R.color.criteria_tab_other_item_default_bg)
        // The branding's colorAccent becomes the active colour, while the text colour comes from
        // the default theme and does not follow this branding.
        val branding = presenter.branding

        criteriaWhenAdapter = CriteriaWhenAdapter(activity, this, defaultColor, branding.colorAccent,
                DefaultBranding.INSTANCE.defaultTheme.argbValue)
        criteriaDurationAdapter = CriteriaDurationAdapter(activity, this, defaultColor, branding.colorAccent,
                DefaultBranding.INSTANCE.defaultTheme.argbValue)
        criteriaTransportAdapter = CriteriaTransportAdapter(activity, this, defaultColor, branding.colorAccent,
                DefaultBranding.INSTANCE.defaultTheme.argbValue)

        whenRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        whenRecyclerView.addItemDecoration(spacingDecoration)
        whenRecyclerView.adapter = criteriaWhenAdapter

        durationRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        durationRecyclerView.addItemDecoration(spacingDecoration)
        durationRecyclerView.adapter = criteriaDurationAdapter

        transportRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        transportRecyclerView.addItemDecoration(spacingDecoration)
        transportRecyclerView.adapter = criteriaTransportAdapter

        // The starting state is read from the panel if one is bound, otherwise false. The change
        // handler may fire here, but it finds the value equal to the panel's and does nothing.
        weatherSwitch.isChecked = panel?.isSearchEnabled() ?: false
    }

    /**
     * Refreshes colours only; the selections are not reloaded. Calling this before onViewCreated
     * throws, because the lateinit adapters and switch are not yet assigned.
     */
    override fun showBranding(branding: BrandingEntity) {
        styleSwitch()
        criteriaWhenAdapter.updateColors(branding.colorAccent, DefaultBranding.INSTANCE.defaultTheme.argbValue)
        criteriaDurationAdapter.updateColors(branding.colorAccent, DefaultBranding.INSTANCE.defaultTheme.argbValue)
        criteriaTransportAdapter.updateColors(branding.colorAccent, DefaultBranding.INSTANCE.defaultTheme.argbValue)
    }

    // Only forwards the change when it differs from the panel's current state.
    @OnCheckedChanged(R.id.weather_switch)
    fun onWeatherSwitchTap(isChecked: Boolean) {
        // Example: the panel has search enabled and the switch is set to true, so the values match
        // and nothing is written. With no panel, null != isChecked holds but the safe call skips
        // the write.
        if (panel?.isSearchEnabled() != isChecked)
            panel?.setFlagValue(isChecked)
    }

    /**
     * Reads presenter.branding each time it runs, so it picks up whatever branding the presenter
     * currently holds.
     */
    fun styleSwitch() {
        weatherSwitch.applyBrandingToSwitch(activity, presenter.branding)
    }
}
