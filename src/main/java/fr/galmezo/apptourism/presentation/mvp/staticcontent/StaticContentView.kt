/*
 * Shows static content as a vertical stack of text views built in code, and sends taps on links in
 * body text to email, browser or phone actions. showContents clears the container and then adds
 * one styled text view for each title, subtitle or text item, and skips any other section type.
 * Body text views are linkified through a shared movement method and kept in linkViews, so a later
 * showBranding can recolor their links. The view registers as link listener on that shared
 * movement method in onStart and removes itself in onStop, so link taps are handled only between
 * those calls. onViewCreated must run before any content call, because it binds the container.
 */
package fr.galmezo.apptourism.presentation.mvp.staticcontent

import android.graphics.Typeface
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.data.model.SectionType
import app.core.resource.RegexPatterns
import app.core.resource.SelectableLinkMovementMethod
import app.core.util.callPhone
import app.core.util.dpToPx
import app.core.util.getColorCompat
import app.core.util.launchBrowser
import app.core.util.sendEmail
import butterknife.BindView
import butterknife.ButterKnife
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.StaticContent
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import java.util.regex.Pattern

class StaticContentView(val activity: BaseActivity) : StaticContentMvpView,
	SelectableLinkMovementMethod.LinkClickListener {

	@BindView(R.id.static_content_container)
	lateinit var container: LinearLayout

	private var branding: BrandingEntity? = null
	/**
	 * Holds only the body text views, which are the ones with links; titles and subtitles are
	 * never added here.
	 */
	private val linkViews = mutableListOf<TextView>()

	private fun clearContainer() {
		container.removeAllViews()
		linkViews.clear()
	}

	/**
	 * Uses the app accent color until showBranding has stored a branding, so body text added
	 * before branding gets the default link color.
	 */
	private val linkColor: Int
		get() = branding?.colorAccent ?: activity.getColorCompat(R.color.colorAccent)

	private fun initContent() = clearContainer()

	/**
	 * Worked out once, on first use, from 10 dp through the activity resources, and then shared by
	 * every item's bottom margin.
	 */
	private val bottomMargin by lazy { activity.resources.dpToPx(10) }

	private fun addContentItem(item: StaticContent) {
		when (item.type) {
			SectionType.TITLE -> addTitle(item.text)
			SectionType.SUBTITLE -> addSubtitle(item.text)
			SectionType.TEXT -> addText(item.text)
			else -> {
			}
		}
	}

	fun addSubtitle(text: String) {
		val msg = AppCompatTextView(activity)
		msg.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
			bottomMargin = this@StaticContentView.bottomMargin
		}
		msg.setTextColor(activity.getColorCompat(R.color.primary_text))
		msg.textSize = 16f
		msg.setTypeface(Typeface.DEFAULT_BOLD)
		msg.text = text
		container.addView(msg)
	}

	fun addTitle(text: String) {
		val msg = AppCompatTextView(activity)
		msg.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
			bottomMargin = this@StaticContentView.bottomMargin
		}
		msg.setTextColor(activity.getColorCompat(R.color.primary_text))
		msg.textSize = 18f
		msg.setTypeface(Typeface.DEFAULT_BOLD)
		msg.text = text
		container.addView(msg)
	}

	fun addText(text: String) {
		val msg = AppCompatTextView(activity)
		msg.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
			bottomMargin = this@StaticContentView.bottomMargin
		}
		msg.setTextColor(activity.getColorCompat(R.color.secondary_text))
		msg.textSize = 14f
		msg.text = text
		// Built-in auto-linking is turned off, so the only links are the ones Linkify adds below
		// from the combined pattern, with no scheme put before the matched text.
		msg.autoLinkMask = 0
		msg.movementMethod = SelectableLinkMovementMethod.getInstance()
		msg.setLinkTextColor(linkColor)
		Linkify.addLinks(msg, Pattern.compile(RegexPatterns.INSTANCE.anyRegex), null)
		linkViews.add(msg)
		container.addView(msg)
	}

	override fun showContents(content: List<StaticContent>) {
		clearContainer()
		content.forEach(this::addContentItem)
	}

	override fun onViewCreated(view: View) {
		ButterKnife.bind(this, view)
		initContent()
	}

	override fun onLinkClick(link: String) {
		// Patterns are tried in the order email, web URL, phone, and only the first match acts; a
		// link that matches none of them is ignored.
		when {
			Pattern.matches(RegexPatterns.INSTANCE.emailRegex, link) -> activity.getString(R.string.mailto_subject)
					.let { activity.sendEmail(link, it) }
			Pattern.matches(RegexPatterns.INSTANCE.webUrlRegex, link) -> activity.launchBrowser(link)
			Pattern.matches(RegexPatterns.INSTANCE.phoneRegex, link) -> activity.callPhone(link)
		}
	}

	override fun onStart() {
		SelectableLinkMovementMethod.getInstance().addListener(this)
	}

	override fun onStop() {
		SelectableLinkMovementMethod.getInstance().removeListener(this)
	}

	override fun showBranding(branding: BrandingEntity) {
		this.branding = branding
		// Views added before branding got the fallback color, so each stored body view is
		// recolored here; views added later read the new color through linkColor.
		linkViews.forEach { it.setLinkTextColor(branding.colorAccent) }
	}

	override fun onDestroy() {}

}
