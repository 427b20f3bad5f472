/*
 * Shows a summary row for a details screen: a duration or event date, a distance, who the item
 * suits, and whether it is indoor or outdoor. Callers assign `branding` to tint the icons and
 * `viewModel` to fill the texts; each change to a different non-null model rebinds every row.
 * Tapping the profiles text calls the optional `listener`. The previous model is passed along only
 * so the time icon is swapped when the kind of time changes.
 */
package fr.galmezo.apptourism.presentation.widget.details

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.branding.DefaultBranding
import app.data.model.Profile
import app.model.type.profile.toProfile
import app.core.util.formatDistanceFrom
import app.core.util.formatDuration
import app.core.util.formatEventDate
import app.core.util.getTintDrawable
import app.core.util.hide
import app.core.util.setTintColor
import app.core.util.show
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.app.DateFormats
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.CriteriaWhen
import fr.galmezo.apptourism.domain.model.TaxonomyEntity
import kotlin.properties.Delegates

class DetailsInfoView
constructor(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

  init {
    // Inflation must come before binding, because ButterKnife looks the bound ids up among the
    // inflated children; the lateinit views stay unset until this runs.
    inflate(context, R.layout.layout_details_infos, this)
    ButterKnife.bind(this)
  }

  @BindView(R.id.details_infos_duration_iv)
  lateinit var durationImageView: ImageView

  @BindView(R.id.details_infos_duration_tv)
  lateinit var durationTextView: TextView

  @BindView(R.id.details_infos_distance_iv)
  lateinit var distanceImageView: ImageView

  @BindView(R.id.details_infos_distance_tv)
  lateinit var distanceTextView: TextView

  @BindView(R.id.details_infos_weather_iv)
  lateinit var weatherImageView: ImageView

  @BindView(R.id.details_infos_weather_tv)
  lateinit var weatherTextView: TextView

  @BindView(R.id.details_infos_profiles_iv)
  lateinit var profilesImageView: ImageView

  @BindView(R.id.details_infos_profiles_tv)
  lateinit var profilesTextView: TextView

  @BindView(R.id.details_infos_profiles_infos)
  lateinit var profilesInfoContainer: ViewGroup

  @BindView(R.id.details_infos_profiles_infos_iv)
  lateinit var profilesInfoImageView: ImageView

  // The profiles info icon takes the accent colour while the other four icons take the primary
  // colour.
  private fun applyBranding(branding: BrandingEntity) {
    durationImageView.setTintColor(branding.colorPrimary)
    distanceImageView.setTintColor(branding.colorPrimary)
    profilesImageView.setTintColor(branding.colorPrimary)
    weatherImageView.setTintColor(branding.colorPrimary)
    profilesInfoImageView.setTintColor(branding.colorAccent)
  }

  private fun bindViewModel(oldViewModel: ViewModel?, newViewModel: ViewModel) {
    showDuration(oldViewModel?.time, newViewModel.time)
    showDistance(newViewModel.distance)
    showProfiles(newViewModel.suitedFor)
    showWeather(newViewModel.isWeatherSensitive)
  }

  data class Listener(
    val onProfileInfoTap: () -> Unit
  )

  // `Delegates.observable` does not call its callback for the initial value, so icons stay
  // untinted until `branding` is assigned.
  var branding: BrandingEntity by Delegates.observable<BrandingEntity>(DefaultBranding.INSTANCE.defaultBranding) { _, _, branding ->
    applyBranding(branding)
  }

  // Equality is the data class's, but `Time` and `SuitedFor` subclasses are plain classes compared
  // by reference, so a model rebuilt with equal values still rebinds. Assigning null leaves the
  // last content on screen.
  var viewModel: ViewModel? by Delegates.observable<ViewModel?>(null) { _, oldViewModel, newViewModel ->
    if (oldViewModel != newViewModel) {
      newViewModel?.let { bindViewModel(oldViewModel, it) }
    }
  }

  var listener: Listener? = null

  data class ViewModel(
    val time: Time,
    val distance: Double?,
    val suitedFor: SuitedFor,
    val isWeatherSensitive: Boolean
  ) {
    sealed class Time {
      class Duration(val duration: Int?) : Time()
      class Date2(val date: CriteriaWhen) : Time()
    }

    sealed class SuitedFor {
      abstract val count: Int

      class Profiles(val profiles: List<Profile>) : SuitedFor() {
        override val count
          get() = profiles.count()

        val labelResId: Int?
          get() {
            // Only the first profile's label is used; it is null when the list is empty or
            // `toProfile` gives nothing.
            return profiles.firstOrNull()?.toProfile()?.labelRes
          }
      }

      class Audiences(val audiences: List<TaxonomyEntity>) : SuitedFor() {
        override val count
          get() = audiences.count()

        val firstAudienceName: String?
          get() = audiences.firstOrNull()?.label
      }
    }
  }

  // MARK: - Private

  private fun showDuration(oldTime: ViewModel.Time?, newTime: ViewModel.Time) {
    // The icon only changes when the kind of time changes
    val oldClass = oldTime?.let { it::class } ?: ViewModel.Time.Duration::class
    if (oldClass != newTime::class) {
      val iconResId = when (newTime) {
        is ViewModel.Time.Date2 -> R.drawable.ic_calendar
        is ViewModel.Time.Duration -> R.drawable.ic_timer
      }
      // The new icon is tinted with the current primary colour as it is created.
      context.getTintDrawable(iconResId, branding.colorPrimary)
        .let { durationImageView.setImageDrawable(it) }
    }
    val text = when (newTime) {
      is ViewModel.Time.Date2 -> context.formatEventDate(newTime.date, DateFormats.FORMATS.fullDate)
      is ViewModel.Time.Duration -> context.formatDuration(newTime.duration)
    }
    durationTextView.text = text
  }

  private fun showDistance(distance: Double?) {
    distanceTextView.text = context.formatDistanceFrom(distance)
  }

  private fun showWeather(weatherSensitive: Boolean) {
    val resId = if (weatherSensitive) R.string.readable_weather_outside else R.string.readable_weather_inside
    weatherTextView.setText(resId)
  }

  private fun showProfiles(suitedFor: ViewModel.SuitedFor) {
    // An empty list clears the text and hides the info container.
    if (suitedFor.count == 0) {
      profilesTextView.text = ""
      profilesInfoContainer.hide()
      return
    }

    val readableText: String? = when (suitedFor) {
      is ViewModel.SuitedFor.Profiles -> suitedFor.labelResId?.let { context.getString(it) }
      is ViewModel.SuitedFor.Audiences -> suitedFor.firstAudienceName
    }
    // One entry shows its label alone. For three audiences, the first name is passed into
    // `readable_etc` and the info container is shown.
    if (suitedFor.count == 1) {
      profilesTextView.text = readableText
      profilesInfoContainer.hide()
    } else {
      profilesTextView.text = context.getString(R.string.readable_etc, readableText)
      profilesInfoContainer.show()
    }
  }

  // MARK: - Click

  @OnClick(R.id.details_infos_profiles_tv)
  fun onProfileInfoClick() {
    // This does nothing when no listener is set.
    listener?.onProfileInfoTap?.invoke()
  }
}
