/*
 * Drives the partner details screen. It binds its views with ButterKnife and attaches the
 * presenter. It then asks the presenter for the partner, and the presenter pushes the result back
 * through showPartner. showPartner fills the branded header, the media pager, the texts, the
 * address and the contact buttons. The loaded partner is cached, and the click handlers, menu,
 * share action and contact bottom sheet all read from that cache. The bottom sheet reports its
 * drag offset and state to this same object, which turns them into a fading alpha mask.
 * onViewCreated must run before any showPartner call, because the adapter and the bound views only
 * exist after it.
 */
package fr.galmezo.apptourism.presentation.mvp.partnerdetails

import android.animation.ArgbEvaluator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING

import app.branding.DefaultBranding
import app.data.model.MediaType
import app.navigation.AppNavigator
import e.a.b.f.tracking.AnalyticsTracker
import e.a.b.f.tracking.EventFactory
import e.a.b.f.tracking.TrackingTarget
import app.ui.transition.MediaSelectionListener
import app.core.util.callPhone
import app.util.Colors
import app.core.util.getTintDrawable
import app.core.util.hide
import app.core.util.isNotEmpty
import app.core.util.isNotNullOrEmpty
import app.core.util.launchBrowser
import app.core.util.loadFitCenterOrDefault
import app.core.util.sendEmail
import app.core.util.setVisible
import app.core.util.sharePartner
import app.core.util.show

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.ContactEntity
import fr.galmezo.apptourism.domain.model.Marker2
import fr.galmezo.apptourism.domain.model.MediaEntity
import fr.galmezo.apptourism.domain.model.PartnerEntity
import fr.galmezo.apptourism.domain.model.TaxonomyEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.media.MediaEntitiesPagerAdapter
import fr.galmezo.apptourism.presentation.widget.ReactiveAppBarLayout
import fr.galmezo.apptourism.presentation.widget.ShrinkableTextView
import fr.galmezo.apptourism.presentation.widget.bottomsheets.BottomSheetActions
import fr.galmezo.apptourism.presentation.widget.bottomsheets.ContactViewHolder

import me.relex.circleindicator.CircleIndicator

/**
 * One instance serves as the media pager listener, the description expand listener, the bottom
 * sheet callback and the contact sheet actions, so each of those components calls back into this
 * class.
 */
class PartnerDetailsView(
        private val activity: BaseActivity,
        private val presenter: PartnerDetailsPresenter,
        private val trackingService: AnalyticsTracker)
    : BottomSheetBehavior.BottomSheetCallback(),
        MediaSelectionListener,
        PartnerDetailsMvpView,
        BottomSheetActions,
        ShrinkableTextView.ExpandListener {

    @BindView(R.id.header_placeholder_iv) lateinit var headerPlaceholderView: ImageView
    @BindView(R.id.header_details_images_pager) lateinit var headerImagePager: ViewPager
    @BindView(R.id.header_details_images_pager_indicator) lateinit var headerImagePagerIndicator: CircleIndicator
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.collapsing_toolbar_layout) lateinit var collapsingToolbar: CollapsingToolbarLayout
    @BindView(R.id.partner_header) lateinit var appBarLayout: ReactiveAppBarLayout
    @BindView(R.id.partner_details_content) lateinit var contentLayout: ViewGroup
    @BindView(R.id.header_details_collapsed_favorite_iv) lateinit var collapsedFavoriteImageView: ImageView
    @BindView(R.id.collapsed_content) lateinit var collapsedContentContainer: View
    @BindView(R.id.partner_details_title_tv) lateinit var titleTextView: TextView
    @BindView(R.id.partner_details_types_tv) lateinit var typesTextView: TextView
    @BindView(R.id.partner_details_logo_iv) lateinit var logoImageView: ImageView
    @BindView(R.id.partner_details_address_tv) lateinit var addressTextView: TextView
    @BindView(R.id.partner_details_pc_city_tv) lateinit var postalCodeCityTextView: TextView
    @BindView(R.id.partner_details_description_tv) lateinit var descriptionTextView: ShrinkableTextView
    @BindView(R.id.separator_address_contact) lateinit var separatorAddressContact: View
    @BindView(R.id.partner_details_contact_mail_bt) lateinit var contactMailButton: Button
    @BindView(R.id.partner_details_contact_fixed_line_phone_bt) lateinit var contactFixedPhoneButton: Button
    @BindView(R.id.partner_details_contact_mobile_phone_bt) lateinit var contactMobilePhoneButton: Button
    @BindView(R.id.partner_details_contact_website_bt) lateinit var contactWebsiteButton: Button
    @BindView(R.id.partner_details_contact_facebook_bt) lateinit var contactFacebookButton: Button
    @BindView(R.id.partner_details_contact_twitter_bt) lateinit var contactTwitterButton: Button
    /**
     * The street line and the zip/city line are shown or hidden together, so a partial address
     * never appears.
     */
    @BindViews(R.id.partner_details_address_tv, R.id.partner_details_pc_city_tv) lateinit var addressViews: List<@JvmSuppressWildcards View>
    /**
     * All six contact buttons are toggled as a group first; bindContactButtons then hides each one
     * whose value is missing.
     */
    @BindViews(
            R.id.partner_details_contact_mail_bt,
            R.id.partner_details_contact_fixed_line_phone_bt,
            R.id.partner_details_contact_mobile_phone_bt,
            R.id.partner_details_contact_website_bt,
            R.id.partner_details_contact_facebook_bt,
            R.id.partner_details_contact_twitter_bt
    ) lateinit var contactViews: List<@JvmSuppressWildcards View>
    @BindView(R.id.alpha_mask) lateinit var alphaMaskView: View
    @BindView(R.id.partner_details_bottom_sheet_contact) lateinit var bottomSheetContactlayout: FrameLayout
    @BindView(R.id.partner_details_bottom_sheet_contact_content) lateinit var bottomSheetContactContent: View
    /**
     * Stays null until the contact sheet is first opened, so collapsing before that point does
     * nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Created in setupHeader; showPartner reaches it through bindMedias, so showPartner fails if
     * it runs before onViewCreated.
     */
    private lateinit var headerImagesAdapter: MediaEntitiesPagerAdapter
    private val argbEvaluator: ArgbEvaluator = ArgbEvaluator()
    /**
     * These are the two ends of the alpha mask colour blend, resolved once from the activity when
     * this object is built.
     */
    private val alphaMaskStartColor: Int = ContextCompat.getColor(activity, R.color.homeview_alpha_mask_start)
    private val alphaMaskEndColor: Int = ContextCompat.getColor(activity, R.color.homeview_alpha_mask_end)
    /**
     * Set by showPartner and cleared by showError; while it is null, sharing does nothing, the
     * contact sheet does not open and the menu is not updated.
     */
    private var partnerDetails: PartnerEntity? = null
    /**
     * Must be set before onViewCreated, which passes it to loadPartner; it also keys every
     * tracking event.
     */
    var partnerId: Long = -1

    /**
     * Built fresh on each call, so events always use the current partnerId.
     */
    private fun trackingTarget() = TrackingTarget.Companion.partnerTarget(partnerId)

    // region :::::: MVPView

    override fun onResume() {
        super.onResume()
        trackingService.trackScreen("partner")
    }

    override fun onDestroy() = presenter.detach()

    /**
     * Only the cached partner is dropped; views already bound keep whatever they last showed.
     */
    override fun showError(throwable: Throwable) {
        this.partnerDetails = null
    }

    override fun showPartnerId(partnerId: Long) {
        this.partnerId = partnerId
    }

    /**
     * The content layout is revealed only after every section has been bound, so partly filled
     * content is never visible.
     */
    override fun showPartner(partner: PartnerEntity) {
        partnerDetails = partner
        bindBranding(partner)
        bindMedias(partner)
        bindTitleAndTypes(partner)
        bindLogo(partner)
        bindDescription(partner)
        bindAddressAndContacts(partner)
        contentLayout.show()
    }

    private fun bindBranding(partner: PartnerEntity) {
        val branding = partner.branding
        // The status bar scrim is a darker primary colour, and the toolbar scrim is a
        // left-to-right gradient from primary to the gradient colour.
        collapsingToolbar.setStatusBarScrimColor(Colors.COLOR_UTILS.darkenColor(branding.colorPrimary))
        collapsingToolbar.setContentScrim(GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(branding.colorPrimary, branding.colorGradient)))
        descriptionTextView.accentColor = branding.colorAccent
    }

    private fun bindMedias(partner: PartnerEntity) {
        headerImagesAdapter.setMediaEntities(partner.photos)
        // With no photos, the placeholder image covers the empty pager.
        if (isNotEmpty(partner.photos)) {
            headerImagesAdapter.setMediaEntities(partner.photos)
            headerPlaceholderView.visibility = View.GONE
        } else {
            headerPlaceholderView.visibility = View.VISIBLE
        }
        // A single photo needs no page dots; nothing in this class makes the indicator visible
        // again.
        if (partner.photos.size == 1) {
            headerImagePagerIndicator.visibility = View.INVISIBLE
        }
        // Covers the case where the menu was inflated before the partner arrived; setupMenu covers
        // the reverse order.
        updateContactMenuItem(partner, toolbar.menu)
    }

    private fun bindLogo(partner: PartnerEntity) {
        logoImageView.loadFitCenterOrDefault(partner.logo?.url, R.drawable.bg_placeholder_opaque)
    }

    private fun bindDescription(partner: PartnerEntity) {
        descriptionTextView.text = partner.description
    }

    private fun bindTitleAndTypes(partner: PartnerEntity) {
        titleTextView.text = partner.title
        // Labels are joined with " - ", so types labelled Hotel and Spa read "Hotel - Spa"; an
        // empty list gives an empty string.
        typesTextView.text = partner.types
                .map(TaxonomyEntity::getLabel)
                .joinToString(separator = " - ")
    }

    private fun bindAddressAndContacts(partner: PartnerEntity) {
        val contact: ContactEntity? = partner.contact
        // A full address needs street, zip code and city. For example, a street with no city hides
        // both address lines, and it hides the separator as well. The separator shows only when
        // both a full address and at least one contact are present; a null contact makes every
        // flag false.
        val hasAddress = contact?.address.isNotNullOrEmpty()
        val hasFullAddress = hasAddress && contact?.zipCode.isNotNullOrEmpty() && contact?.city.isNotNullOrEmpty()
        val hasContacts = contact?.hasAnyContact() ?: false
        separatorAddressContact.setVisible(hasFullAddress && hasContacts)

        // ADDRESS
        if (hasFullAddress) {
            addressViews.forEach(View::show)
            bindAddress(partner)
        } else {
            addressViews.forEach(View::hide)
        }

        // CONTACTS
        if (hasContacts) {
            // Showing the group before bindContactButtons matters: reversing the order would undo
            // the per-button hides.
            contactViews.forEach(View::show)
            bindContactButtons(partner)
        } else {
            contactViews.forEach(View::hide)
        }
    }

    private fun bindAddress(partnerEntity: PartnerEntity) {
        val contact: ContactEntity? = partnerEntity.contact
        addressTextView.text = contact?.address
        // Both values go into a format string, so a null zip code or city is formatted as the text
        // "null".
        postalCodeCityTextView.text = activity.getString(
                R.string.partner_cityWithZipCode,
                contact?.zipCode,
                contact?.city
        )
    }

    private fun bindContactButtons(partnerEntity: PartnerEntity) {
        val contact: ContactEntity? = partnerEntity.contact
        // Email and the two phones replace the button label with the value. Website, Facebook and
        // Twitter keep their layout labels and are only hidden when empty.
        if (contact?.email.isNotNullOrEmpty()) {
            contactMailButton.text = contact?.email
        } else {
            contactMailButton.hide()
        }
        if (contact?.phone.isNotNullOrEmpty()) {
            contactFixedPhoneButton.text = contact?.phone
        } else {
            contactFixedPhoneButton.hide()
        }
        if (contact?.mobilePhone.isNotNullOrEmpty()) {
            contactMobilePhoneButton.text = contact?.mobilePhone
        } else {
            contactMobilePhoneButton.hide()
        }
        if (contact?.website.isNullOrEmpty()) {
            contactWebsiteButton.hide()
        }
        if (contact?.facebook.isNullOrEmpty()) {
            contactFacebookButton.hide()
        }
        if (contact?.twitter.isNullOrEmpty()) {
            contactTwitterButton.hide()
        }
    }

    private fun updateContactMenuItem(partnerEntity: PartnerEntity, menu: Menu) {
        val contact: ContactEntity? = partnerEntity.contact
        val hasContact = contact?.hasAnyContact() ?: false
        // If the menu has no contact item yet, this does nothing.
        menu.findItem(R.id.contact)?.setVisible(hasContact)
    }

    @OnClick(R.id.alpha_mask)
    fun onAlphaMaskTap() {
        // Collapsing triggers onStateChanged, which hides the mask.
        bottomSheetBehavior?.state = STATE_COLLAPSED
    }

    @OnClick(R.id.partner_details_contact_website_bt)
    fun onWebsiteTap() {
        trackingService.track(EventFactory.websiteEvent(trackingTarget()))
        // The button stays visible only when the website is non-empty, so the value is expected
        // here. The event is tracked before the browser is launched.
        activity.launchBrowser(partnerDetails?.contact?.website!!)
    }

    @OnClick(R.id.partner_details_contact_mail_bt)
    fun onMailTap() {
        trackingService.track(EventFactory.mailEvent(trackingTarget()))
        activity.sendEmail(partnerDetails?.contact?.email!!)
    }

    @OnClick(R.id.partner_details_contact_fixed_line_phone_bt)
    fun onFixedLinePhoneTap() {
        // The fixed-line and mobile buttons record the same phone event type.
        trackingService.track(EventFactory.phoneEvent(trackingTarget()))
        activity.callPhone(partnerDetails?.contact?.phone!!)
    }

    @OnClick(R.id.partner_details_contact_mobile_phone_bt)
    fun onMobilePhoneTap() {
        trackingService.track(EventFactory.phoneEvent(trackingTarget()))
        activity.callPhone(partnerDetails?.contact?.mobilePhone!!)
    }

    @OnClick(R.id.partner_details_contact_facebook_bt)
    fun onFacebookTap() {
        trackingService.track(EventFactory.facebookEvent(trackingTarget()))
        activity.launchBrowser(partnerDetails?.contact?.facebook!!)
    }

    @OnClick(R.id.partner_details_contact_twitter_bt)
    fun onTwitterTap() {
        trackingService.track(EventFactory.twitterEvent(trackingTarget()))
        activity.launchBrowser(partnerDetails?.contact?.twitter!!)
    }

    /**
     * Only MediaEntity markers react. Images open the viewer over all partner photos, starting at
     * the tapped position, which may be null. Video URLs open externally, and audio opens the
     * audio player.
     */
    override fun onMediaSelected(marker2: Marker2, position: Int?) {
        when (marker2) {
            is MediaEntity -> {
                when (marker2.type) {
                    MediaType.IMAGE -> {
                        // The elvis operator binds tighter than the comparison: with no partner,
                        // (null ?: 0) > 0 is false, so no viewer opens.
                        if (partnerDetails?.photos?.size ?: 0 > 0) {
                            AppNavigator.INSTANCE.openPhotoViewer(activity, presenter.mapMedias(partnerDetails!!.photos), position)
                        }
                    }
                    MediaType.VIDEO -> AppNavigator.INSTANCE.openUrl(activity, marker2.url)
                    MediaType.AUDIO -> AppNavigator.INSTANCE.openAudioPlayer(activity, marker2.url)
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    /**
     * Returning true marks the item as handled; any other item returns false, so the host can
     * handle it.
     */
    override fun handleMenuItem(item: MenuItem) = when (item.itemId) {
        R.id.contact -> {
            openContact()
            true
        }
        R.id.share -> {
            sharePartnerDetails()
            true
        }
        else -> false
    }

    override fun setupMenu(menu: Menu): Boolean {
        activity.menuInflater.inflate(R.menu.item_details, menu)
        // Before the partner loads, the contact item keeps its inflated visibility until
        // bindMedias updates it.
        partnerDetails?.let { updateContactMenuItem(it, menu) }
        return true
    }

    // endregion

    // region :::::: MVP - Presenter

    override fun onStart() = presenter.start()

    override fun onStop() = presenter.stop()

    // endregion

    // region :::::: Callbacks contract

    override fun onClose() = collapseBottomSheet()

    // endregion

    // region :::::: Views

    override fun onViewCreated(rootView: View) {
        presenter.attach(this)
        // Views are bound and the header adapter is created before loadPartner, so a partner
        // delivered in response finds everything in place.
        ButterKnife.bind(this, rootView)
        setupHeader()
        setupToolbar()
        presenter.loadPartner(partnerId)
    }

    private fun setupToolbar() {
        // The toolbar icons use the default branding's light colour, not the partner's branding.
        toolbar.navigationIcon = activity.getTintDrawable(R.drawable.ic_arrow_left, DefaultBranding.INSTANCE.lightTheme.argbValue)
        // SRC_IN keeps the icon's shape and replaces its colour; the call does nothing when there
        // is no overflow icon.
        toolbar.overflowIcon?.colorFilter = PorterDuffColorFilter(DefaultBranding.INSTANCE.lightTheme.argbValue, PorterDuff.Mode.SRC_IN)
    }

    private fun setupHeader() {
        activity.apply {
            setSupportActionBar(toolbar)
            // The title is blanked so that only the collapsing header content shows in the bar.
            supportActionBar?.title = ""
        }

        collapsedFavoriteImageView.visibility = View.GONE
        appBarLayout.addCollapsedContent(collapsedContentContainer, ReactiveAppBarLayout.AnimationType.FADE)
        headerImagesAdapter = MediaEntitiesPagerAdapter(activity, this)
        headerImagePager.adapter = headerImagesAdapter
        headerImagePagerIndicator.setViewPager(headerImagePager)
        // The indicator observes the adapter, so its dot count follows each setMediaEntities call.
        headerImagesAdapter.registerDataSetObserver(headerImagePagerIndicator.dataSetObserver)
        // Expanding the description calls back onSeeMore.
        descriptionTextView.addListener(this)
    }

    private fun openContact() {
        showContactSheet()
    }

    private fun sharePartnerDetails() {
        trackingService.track(EventFactory.shareEvent(trackingTarget()))
        partnerDetails?.let { activity.sharePartner(it) }
    }

    private fun reopenContactSheet() {
        // If the bottom sheet is expanded, collapse and expand it again
        if (bottomSheetBehavior?.state == STATE_EXPANDED) {
            collapseBottomSheet()
            // An expanded sheet is collapsed, then expanded again 500 ms later on the handler's
            // looper, so the newly bound contact content animates back in.
            Handler().postDelayed({ expandBottomSheet() }, 500L)
        } else {
            expandBottomSheet()
        }
    }

    private fun showContactSheet() {
        // A partner without contact data opens no sheet.
        val contactEntity = partnerDetails?.contact ?: return
        // The behaviour is looked up from the layout and the callback is added again on each
        // opening.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheetContactlayout)
        bottomSheetBehavior?.addBottomSheetCallback(this)
        // The holder receives the partner's accent colour, this object as the close target, and a
        // tracker bound to the current tracking target.
        val contactViewHolder = ContactViewHolder(
                activity,
                bottomSheetContactContent,
                partnerDetails?.branding?.colorAccent,
                this,
                ContactViewHolder.ContactTracker(trackingService, trackingTarget())
        )
        contactViewHolder.bindContact(contactEntity)
        reopenContactSheet()
    }

    private fun collapseBottomSheet() {
        bottomSheetBehavior?.state = STATE_COLLAPSED
    }

    private fun expandBottomSheet() {
        bottomSheetBehavior?.state = STATE_EXPANDED
    }

    override fun onSeeMore() {
        // This animates the layout change that follows the description expanding, inside the
        // content layout.
        TransitionManager.beginDelayedTransition(contentLayout)
    }

    // endregion

    // region :::::: BottomSheetCallback

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Hidden and expanded states leave the mask as it is. Collapsing hides the mask, while
        // dragging or settling shows it, so it stays visible once the sheet has opened.
        when (newState) {
            STATE_HIDDEN -> {
            }
            STATE_COLLAPSED -> alphaMaskView.hide()
            STATE_DRAGGING, STATE_SETTLING -> alphaMaskView.show()
        }
    }

    private fun updateAlphaMask(offset: Float) {
        // ArgbEvaluator blends each channel linearly: offset 0 gives the start colour, offset 1
        // gives the end colour, and 0.5 gives the per-channel midpoint. It returns Any, hence the
        // Int cast.
        alphaMaskView.setBackgroundColor(argbEvaluator.evaluate(offset, alphaMaskStartColor, alphaMaskEndColor) as Int)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        updateAlphaMask(slideOffset)
    }

    // endregion
}
