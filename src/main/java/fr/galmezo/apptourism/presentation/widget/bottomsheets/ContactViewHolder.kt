/*
 * Fills a contact bottom sheet with a contact's email, phone numbers, website and social links,
 * hiding each row whose value is null or empty. Each row tap first sends an analytics event
 * through ContactTracker, then launches the matching call, email or browser action. The init block
 * binds the views before anything else touches them and tints the close button only when a colour
 * is given. bindContact must run before any tap, because the handlers read the lateinit contact.
 */
package fr.galmezo.apptourism.presentation.widget.bottomsheets

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import e.a.b.f.tracking.AnalyticsTracker
import e.a.b.f.tracking.EventFactory
import e.a.b.f.tracking.TrackingTarget
import app.core.util.callPhone
import app.core.util.launchBrowser
import app.core.util.sendEmail
import app.core.util.setTintColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.ContactEntity

internal class ContactViewHolder(
        private val context: Context,
        private val view: View,
        private val tintColor: Int?,
        private val listener: BottomSheetActions,
        private val trackingListener: ContactTracker
) {

    @BindView(R.id.website_tv)
    lateinit var websiteTextView: TextView
    @BindView(R.id.fixed_line_phone_tv)
    lateinit var fixedLinePhoneTextView: TextView
    @BindView(R.id.mobile_phone_tv)
    lateinit var mobilePhoneTextView: TextView
    @BindView(R.id.mail_tv)
    lateinit var mailTextView: TextView
    @BindView(R.id.facebook_tv)
    lateinit var facebookTextView: TextView
    @BindView(R.id.twitter_tv)
    lateinit var twitterTextView: TextView
    @BindView(R.id.bt_close)
    lateinit var closeImageView: ImageView

    /**
     * Set by bindContact; a tap handler running before that throws an uninitialized-property
     * error.
     */
    private lateinit var contact: ContactEntity

    fun bindContact(contact: ContactEntity) {
        this.contact = contact
        // Email and both phone rows show their value as text.
        if (contact.email.isNullOrEmpty()) {
            mailTextView.visibility = View.GONE
        } else {
            mailTextView.text = contact.email
        }
        if (contact.phone.isNullOrEmpty()) {
            fixedLinePhoneTextView.visibility = View.GONE
        } else {
            fixedLinePhoneTextView.text = contact.phone
        }
        if (contact.mobilePhone.isNullOrEmpty()) {
            mobilePhoneTextView.visibility = View.GONE
        } else {
            mobilePhoneTextView.text = contact.mobilePhone
        }
        // Website and social rows only get hidden; their displayed text stays as defined in the
        // layout.
        if (contact.website.isNullOrEmpty()) {
            websiteTextView.visibility = View.GONE
        }
        if (contact.facebook.isNullOrEmpty()) {
            facebookTextView.visibility = View.GONE
        }
        if (contact.twitter.isNullOrEmpty()) {
            twitterTextView.visibility = View.GONE
        }
    }

    @OnClick(R.id.facebook_tv)
    fun onFacebookTap() {
        trackingListener.trackFacebookTap()
        // The non-null assertion relies on the row being hidden, and so untappable, when the value
        // is null or empty; the same holds for the other tap handlers.
        context.launchBrowser(contact.facebook!!)
    }

    @OnClick(R.id.twitter_tv)
    fun onTwitterTap() {
        trackingListener.trackTwitterTap()
        context.launchBrowser(contact.twitter!!)
    }

    @OnClick(R.id.mobile_phone_tv)
    fun onMobilePhoneTap() {
        // Both phone rows log the same phone event and differ only in the number dialled.
        trackingListener.trackPhoneTap()
        context.callPhone(contact.mobilePhone!!)
    }

    @OnClick(R.id.fixed_line_phone_tv)
    fun onFixedLinePhoneTap() {
        trackingListener.trackPhoneTap()
        context.callPhone(contact.phone!!)
    }

    @OnClick(R.id.mail_tv)
    fun onMailTap() {
        trackingListener.trackMailTap()
        context.sendEmail(contact.email!!)
    }

    @OnClick(R.id.bt_close)
    fun onBtCloseTap() {
        listener.onClose()
    }

    @OnClick(R.id.website_tv)
    fun onWebsiteTap() {
        trackingListener.trackWebsiteTap()
        context.launchBrowser(contact.website!!)
    }

    init {
        // Must come first: the annotated views are lateinit and only filled by this binding, which
        // also wires the click handlers.
        ButterKnife.bind(this, view)
        tintColor?.let {
            closeImageView.setTintColor(it)
        }
    }

    /**
     * Sends one analytics event per kind of tap, each tagged with the same tracking target.
     */
    internal class ContactTracker(
            private val trackingService: AnalyticsTracker,
            private val trackingId: TrackingTarget
    ) {

        fun trackWebsiteTap() {
            trackingService.track(EventFactory.websiteEvent(trackingId))
        }

        fun trackPhoneTap() {
            trackingService.track(EventFactory.phoneEvent(trackingId))
        }

        fun trackMailTap() {
            trackingService.track(EventFactory.mailEvent(trackingId))
        }

        fun trackFacebookTap() {
            trackingService.track(EventFactory.facebookEvent(trackingId))
        }

        fun trackTwitterTap() {
            trackingService.track(EventFactory.twitterEvent(trackingId))
        }

    }
}
