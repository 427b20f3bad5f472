/*
 * Drives the settings screen as the passive view half of a model–view–presenter pair.
 * onViewCreated binds the presenter and the layout's widgets, applies branding, then asks the
 * presenter to load each section. The presenter answers through the MoreMvpView setters and show
 * methods, which update widgets. User input flows the other way: ButterKnife-bound click and
 * checked-change handlers forward to the presenter or open other screens through AppNavigator.
 * Lifecycle callbacks are relayed so the presenter starts, stops and detaches along with the
 * screen.
 */
package fr.galmezo.apptourism.presentation.mvp.more

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick

import app.core.util.activate
import app.core.util.applyBrandingToCheckBox
import app.core.util.applyBrandingToProgressBar
import app.core.util.applyBrandingToSwitches
import app.core.util.deactivate
import app.core.util.formatDataSize
import app.core.util.getColorCompat
import app.core.util.hide
import app.core.util.sendEmail
import app.core.util.setBackgroundColor
import app.core.util.setTintColor
import app.core.util.show
import app.core.util.updateBackgroundColor

import app.branding.DefaultBranding
import app.data.model.LocationSource
import app.navigation.AppNavigator
import e.a.b.f.tracking.AnalyticsTracker

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.UserEntity
import fr.galmezo.apptourism.domain.model.selection.Selection2
import fr.galmezo.apptourism.presentation.activity.BaseActivity

/**
 * The activity supplies colours, strings, email and navigation context. The presenter holds the
 * screen's logic. trackingService only records screen views.
 */
class MoreView(private val activity: BaseActivity, private val presenter: MorePresenter, private val trackingService: AnalyticsTracker) : MoreMvpView {

    /**
     * Root of the layout, passed to TransitionManager so the visibility swaps in showUser and
     * showLoading animate.
     */
    @BindView(R.id.more_root_view) lateinit var constraintLayout: ConstraintLayout

    @BindView(R.id.more_tour_notifications_switch) lateinit var tourSwitch: SwitchCompat
    @BindView(R.id.more_city_notifications_switch) lateinit var citySwitch: SwitchCompat
    @BindView(R.id.more_poi_notifications_switch) lateinit var poiSwitch: SwitchCompat
    @BindView(R.id.more_app_logo_iv) lateinit var moreAppLogoIv: ImageView
    @BindView(R.id.more_distances_from_position_tv) lateinit var distancesFromPositionTextView: TextView
    @BindView(R.id.more_distances_from_searched_location_tv) lateinit var distancesFromSearchedLocationTextView: TextView

    @BindView(R.id.more_download_description) lateinit var downloadDataDescription: TextView
    @BindView(R.id.more_download_progress) lateinit var downloadDataProgress: ProgressBar
    @BindView(R.id.more_download_delete) lateinit var downloadDataDeleteButton: Button


    @BindView(R.id.more_bt_login) lateinit var loginButton: Button
    @BindView(R.id.more_bt_logout) lateinit var logoutButton: Button

    @BindView(R.id.more_user_container) lateinit var userContainer: View
    @BindView(R.id.more_user_mail_tv) lateinit var userMailTextView: TextView

    @BindView(R.id.more_login_container) lateinit var loginContainer: View

    @BindView(R.id.more_user_reachable_for_commercial_checkbox) lateinit var reachableForCommercialCheckbox: AppCompatCheckBox

    private fun tintAppLogo() {
        moreAppLogoIv.setTintColor(activity.getColorCompat(R.color.settings_app_logo_color))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Paired with onStop, so the presenter runs only while the screen is visible.
     */
    override fun onStart() {
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from sign-in, EULA or credits records another
        // "settings" view.
        trackingService.trackScreen("settings")
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Setting isChecked fires the switch's checked-change listener when the value changes. The
     * bound handler below then forwards the loaded value back to the presenter. The same holds for
     * the other switches and the checkbox.
     */
    override fun setTourNotificationsChecked(checked: Boolean) {
        tourSwitch.isChecked = checked
    }

    override fun setPoiNotificationsChecked(checked: Boolean) {
        poiSwitch.isChecked = checked
    }

    override fun setCityNotificationsChecked(checked: Boolean) {
        citySwitch.isChecked = checked
    }

    override fun setReachableForCommercial(reachableForCommercial: Boolean) {
        reachableForCommercialCheckbox.isChecked = reachableForCommercial
    }

    override fun showUser(user: UserEntity) {
        userMailTextView.text = user.email
        // The delayed transition must begin before the visibility changes, so the framework
        // captures the old layout and animates to the new one.
        TransitionManager.beginDelayedTransition(constraintLayout)
        loginContainer.hide()
        userContainer.show()
    }

    override fun showLoading() {
        // Mirror of showUser: it hides the user container and reveals the login container with the
        // same animated transition.
        TransitionManager.beginDelayedTransition(constraintLayout)
        userContainer.hide()
        loginContainer.show()
    }

    override fun showLoggedOut() {
        // Only the distance chips change here, reset to the user-position choice. The login and
        // user containers are left as they are.
        showPositionDistances()
    }

    override fun onViewCreated(view: View) {
        // The presenter is bound first so the calls below can reach it. ButterKnife.bind must run
        // before any widget access, because the lateinit fields throw until it assigns them. The
        // load calls come last, since their answers write straight into those widgets.
        presenter.bindView(this)
        ButterKnife.bind(this, view)
        tintAppLogo()
        showBranding(presenter.branding)
        presenter.loadTourNotifications()
        presenter.loadPoiNotifications()
        presenter.loadCityNotifications()
        presenter.loadUser()
        presenter.loadDownloadStatus()
        presenter.loadDistancePolicy()
    }

    override fun showBranding(branding: BrandingEntity) {
        applyBrandingToSwitches(listOf(tourSwitch, poiSwitch, citySwitch), activity, branding)
        loginButton.updateBackgroundColor(branding.colorAccent)
        logoutButton.updateBackgroundColor(branding.colorAccent)
        reachableForCommercialCheckbox.applyBrandingToCheckBox(branding)

        // ColorStateList picks the first state set that matches. The empty array matches every
        // view, so it must stay last. An activated chip gets branding.colorAccent, and any other
        // chip gets the default chip background.
        val states = arrayOf(
                intArrayOf(android.R.attr.state_activated), // activated
                intArrayOf() // default state
        )
        val colors = intArrayOf(
                branding.colorAccent,
                activity.getColorCompat(R.color.settings_chip_default_bg)
        )
        val colorStateList = ColorStateList(states, colors)
        distancesFromPositionTextView.setBackgroundColor(colorStateList)
        distancesFromSearchedLocationTextView.setBackgroundColor(colorStateList)
        // The text colour comes from DefaultBranding's light theme, not from the branding passed
        // in, so both chips keep that colour in both states.
        distancesFromPositionTextView.setTextColor(DefaultBranding.INSTANCE.lightTheme.argbValue)
        distancesFromSearchedLocationTextView.setTextColor(DefaultBranding.INSTANCE.lightTheme.argbValue)

        downloadDataProgress.applyBrandingToProgressBar(branding)
        downloadDataDeleteButton.updateBackgroundColor(branding.colorAccent)
    }

    override fun onDestroy() {
        // Pairs with bindView in onViewCreated, releasing the presenter's hold on this view.
        presenter.detach()
    }

    /**
     * Selection2.All means no stored data: both the progress bar and the delete button are hidden.
     * Range shows the size, the delete button and the progress bar. Single shows the size and the
     * delete button without progress. In both of the last two, index is formatted as the data
     * size.
     */
    override fun showDownloadState(downloadStatus: Selection2) {
        when(downloadStatus) {
            is Selection2.All -> {
                downloadDataProgress.hide()
                downloadDataDeleteButton.hide()
                downloadDataDescription.setText(R.string.settings_offline_description_noData)
            }
            is Selection2.Range -> {
                val size = activity.formatDataSize(downloadStatus.index)
                downloadDataProgress.show()
                downloadDataDeleteButton.show()
                downloadDataDescription.text = activity.getString(R.string.settings_offline_description, size)
                // scale is treated as a 0–1 fraction. For example, 0.42 × 100 = 42.0 gives
                // progress 42. toInt truncates, so 0.999 gives 99, not 100.
                downloadDataProgress.progress = (downloadStatus.scale * 100).toInt()
            }
            is Selection2.Single -> {
                val size = activity.formatDataSize(downloadStatus.index)
                downloadDataProgress.hide()
                downloadDataDeleteButton.show()
                downloadDataDescription.text = activity.getString(R.string.settings_offline_description, size)
            }
        }
    }

    override fun showDistances(policy: LocationSource) {
        // Exhaustive over the two LocationSource values, so each policy lands on exactly one chip.
        when(policy) {
            LocationSource.FROM_USER_POSITION -> showPositionDistances()
            LocationSource.FROM_SEARCHED_LOCATION -> showSearchedLocationDistances()
        }
    }

    override fun showDistancesUnavailable() {
        // Both chips lose the activated look, so neither source appears selected.
        distancesFromPositionTextView.deactivate()
        distancesFromSearchedLocationTextView.deactivate()
    }

    private fun showPositionDistances() {
        // The chips act as a two-way choice. The other chip is deactivated before this one is
        // activated, so at most one ends up highlighted.
        distancesFromSearchedLocationTextView.deactivate()
        distancesFromPositionTextView.activate()
    }

    private fun showSearchedLocationDistances() {
        distancesFromPositionTextView.deactivate()
        distancesFromSearchedLocationTextView.activate()
    }

    /**
     * ButterKnife passes only the new checked state. Programmatic changes from the setters above
     * arrive here too.
     */
    @OnCheckedChanged(R.id.more_tour_notifications_switch)
    fun onTourNotificationsChanged(isChecked: Boolean) {
        presenter.onTourNotificationsChanged(isChecked)
    }

    @OnCheckedChanged(R.id.more_city_notifications_switch)
    fun onCityNotificationsChanged(isChecked: Boolean) {
        presenter.onCityNotificationsChanged(isChecked)
    }

    @OnCheckedChanged(R.id.more_poi_notifications_switch)
    fun onPoiNotificationsChanged(isChecked: Boolean) {
        presenter.onPoiNotificationsChanged(isChecked)
    }

    @OnCheckedChanged(R.id.more_user_reachable_for_commercial_checkbox)
    fun onReachableForCommercial(isChecked: Boolean) {
        presenter.onReachableForCommercialChanged(isChecked)
    }

    @OnClick(R.id.more_distances_from_position_tv)
    fun onDistancesFromPositionTap() {
        // The chips update at once, without waiting for the presenter, and the presenter is told
        // the chosen source afterwards.
        showPositionDistances()
        presenter.onLocationSelected(LocationSource.FROM_USER_POSITION)
    }

    @OnClick(R.id.more_bt_login)
    fun onLoginButtonTap() {
        // Navigation happens directly, without the presenter. A later sign-in reaches this screen
        // only through whatever the presenter loads.
        AppNavigator.INSTANCE.openSignIn(activity, false)
    }

    @OnClick(R.id.more_bt_logout)
    fun onLogoutButtonTap() {
        presenter.onLogoutTap()
    }

    @OnClick(R.id.more_distances_from_searched_location_tv)
    fun onMoreDistancesFromSearchedLocationTap() {
        showSearchedLocationDistances()
        presenter.onLocationSelected(LocationSource.FROM_SEARCHED_LOCATION)
    }

    @OnClick(R.id.more_contact_tv)
    fun onContactTap() {
        // Uses the address held in the companion object.
        activity.sendEmail(contactEmail)
    }

    @OnClick(R.id.more_download_delete)
    fun onDeleteOfflineData() {
        // The view does not change the download section itself. The presenter is expected to
        // answer through showDownloadState.
        presenter.onDeleteOfflineData()
    }

    /**
     * Bound by a numeric view id, unlike the other handlers, which use R.id names.
     */
    @OnClick(2131296870)
    fun onEulaTap() {
        AppNavigator.INSTANCE.openEula(activity)
    }

    @OnClick(R.id.more_credits_tv)
    fun onCreditsTap() {
        AppNavigator.INSTANCE.openCredits(activity)
    }

    companion object {
        private const val contactEmail = "contact@tourism-app.example"
    }
}
