/*
 * Shows a sorted list of opening periods in a RecyclerView, one card per period, tinted with one
 * accent color. updateOpenings sorts the entities and passes them to ListAdapter, which diffs them
 * with KeyedItemDiffCallback and then calls onCreateViewHolder and onBindViewHolder. Each holder
 * binds its views with ButterKnife and applies the accent once in its constructor. On each bind it
 * fills three parts in order: the date header, a table of weekday rows, and an optional note. The
 * weekday table turns each day's two hour entries into an OpeningState and merges neighbouring
 * days with equal states into one row, with a weekday formatter and a Calendar shared by all
 * holders through the companion object.
 */
package fr.galmezo.apptourism.presentation.adapter.opening

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife

import app.core.util.dpToPx
import app.core.util.formatOrNull
import app.core.util.getColorCompat
import app.core.util.hide
import app.core.util.invisible
import app.core.util.isSameDay
import app.core.util.setColor
import app.core.util.show

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.app.DateFormats
import fr.galmezo.apptourism.domain.model.HourMinute
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity
import fr.galmezo.apptourism.domain.model.opening.OpeningEntry
import fr.galmezo.apptourism.domain.model.opening.getComparator
import fr.galmezo.apptourism.presentation.adapter.diff.KeyedItemDiffCallback

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * accentColor is handed to every holder this adapter creates and tints the date badges and the
 * all-year border.
 */
class OpeningAdapter(context: Context, private val accentColor: Int) :
    ListAdapter<OpeningEntity, OpeningAdapter.OpeningViewHolder>(KeyedItemDiffCallback()) {

    /**
     * Built once from the constructor context and reused for every item inflation.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Holder for one item_opening view; views are bound and tinted in init, so a recycled holder
     * keeps its accent and only needs bind.
     */
    class OpeningViewHolder(itemView: View, accentColor: Int) :
        RecyclerView.ViewHolder(itemView) {

        // Context of the item view, used for strings, colors and dp conversion.
        private val context = itemView.context

        // End-side views of the date header, hidden when start and end fall on the same day so
        // only the start badge remains.
        @BindViews(
            R.id.opening_end_wording_tv,
            R.id.opening_end_date_bg,
            R.id.opening_end_tv,
            R.id.opening_end_year_tv
        )
        lateinit var openingSameDayViews: List<@JvmSuppressWildcards View>

        // Every view of both badges, shown or made invisible together; the end views are also in
        // openingSameDayViews, so the order of the show and hide calls decides what stays visible.
        @BindViews(
            R.id.opening_start_tv,
            R.id.opening_start_year_tv,
            R.id.opening_start_date_bg,
            R.id.opening_start_wording_tv,
            R.id.opening_end_tv,
            R.id.opening_end_year_tv,
            R.id.opening_end_date_bg,
            R.id.opening_end_wording_tv
        )
        lateinit var openingDateViews: List<@JvmSuppressWildcards View>

        @BindView(R.id.opening_start_wording_tv)
        lateinit var startDateWordingTextView: TextView

        @BindView(R.id.opening_start_tv)
        lateinit var startDateTextView: TextView

        @BindView(R.id.opening_start_year_tv)
        lateinit var startDateYearTextView: TextView

        @BindView(R.id.opening_end_tv)
        lateinit var endDateTextView: TextView

        @BindView(R.id.opening_end_year_tv)
        lateinit var endDateYearTextView: TextView

        @BindView(R.id.opening_days)
        lateinit var openingDaysContainer: LinearLayout

        @BindView(R.id.opening_all_year_tv)
        lateinit var openingAllYearTextView: TextView

        @BindView(R.id.opening_info_tv)
        lateinit var infoTextView: TextView

        @BindView(R.id.opening_start_date_bg)
        lateinit var startDateBg: View

        @BindView(R.id.opening_end_date_bg)
        lateinit var endDateBg: View


        init {
            // Binding must run before applyAccent, which reads the bound badge and border views;
            // touching a lateinit field earlier would throw.
            ButterKnife.bind(this, itemView)
            applyAccent(accentColor)
        }

        // Petits utilitaires réutilisés
        companion object {
            /**
             * Shared by all holders: EEEE gives the full weekday name in the default locale read
             * when the class loads, and dayName moves the Calendar before each format.
             */
            private val dayFormat = SimpleDateFormat("EEEE", Locale.getDefault())
            private val calendar = Calendar.getInstance()
        }

        // Each step sets the visibility or content of its own views, so a recycled holder does not
        // show the previous item's data there.
        fun bind(opening: OpeningEntity) {
            bindDates(opening)
            bindDays(opening)
            bindInfo(opening)
        }

        private fun bindDates(opening: OpeningEntity) {
            // When isWellFormed is true the all-year label takes the place of the date badges.
            if (opening.isWellFormed()) {
                openingAllYearTextView.show()
                openingDateViews.forEach { it.invisible() }
            } else {
                openingAllYearTextView.hide()
                // In this branch start and end must both be non-null, or the !! throws
                // NullPointerException.
                val startDate = opening.start!!
                val endDate = opening.end!!
                // A one-day period shows all badge views and then hides the end-side ones, leaving
                // only the start badge with the one-day title; the end texts are left unchanged.
                if (startDate.isSameDay(endDate)) {
                    openingDateViews.forEach { it.show() }
                    openingSameDayViews.forEach { it.hide() }
                    startDateTextView.text = startDate.formatOrNull(DateFormats.FORMATS.dayMonth)
                    startDateYearTextView.text = startDate.formatOrNull(DateFormats.FORMATS.year)
                    startDateWordingTextView.text =
                        context.getString(R.string.info_opening_oneDayTitle)
                } else {
                    // A multi-day period shows both badges with day-month and year text; a null
                    // from formatOrNull leaves that TextView empty.
                    openingDateViews.forEach { it.show() }
                    startDateWordingTextView.text =
                        context.getString(R.string.info_opening_startTitle)
                    startDateTextView.text = startDate.formatOrNull(DateFormats.FORMATS.dayMonth)
                    startDateYearTextView.text = startDate.formatOrNull(DateFormats.FORMATS.year)
                    endDateTextView.text = endDate.formatOrNull(DateFormats.FORMATS.dayMonth)
                    endDateYearTextView.text = endDate.formatOrNull(DateFormats.FORMATS.year)
                }
            }
        }

        // Per-day hours reduced to a comparable value: the objects compare by identity and the
        // data classes by their hours, which lets bindDays merge days with ==.
        private sealed class OpeningState {
            object Closed : OpeningState()
            object AlwaysOpen : OpeningState()
            data class Single(val start: HourMinute, val end: HourMinute) : OpeningState()
            data class Double(
                val start1: HourMinute,
                val end1: HourMinute,
                val start2: HourMinute,
                val end2: HourMinute
            ) : OpeningState()
        }


        // The pair's first entry is treated as morning and the second as afternoon. A fully open
        // entry on either side wins; otherwise a side counts only if isValidRange is true.
        // Example: valid 09h00-12h00 morning with an invalid afternoon gives Single(09h00, 12h00);
        // both invalid gives Closed.
        private fun toOpeningState(range: Pair<OpeningEntry, OpeningEntry>): OpeningState {
            val morning = range.first
            val afternoon = range.second

            if (morning.isFullyOpen() || afternoon.isFullyOpen())
                return OpeningState.AlwaysOpen

            val hasMorning = morning.isValidRange()
            val hasAfternoon = afternoon.isValidRange()

            return when {
                !hasMorning && !hasAfternoon -> OpeningState.Closed
                hasMorning && hasAfternoon -> OpeningState.Double(
                    morning.start!!,
                    morning.end!!,
                    afternoon.start!!,
                    afternoon.end!!
                )

                // The else case can only be a valid afternoon alone, since the other combinations
                // are handled above.
                hasMorning -> OpeningState.Single(morning.start!!, morning.end!!)
                else -> OpeningState.Single(afternoon.start!!, afternoon.end!!)
            }
        }


        // Zero-pads both fields to two digits, e.g. hour 9 and minute 5 give 09h05.
        private fun formatTime(h: HourMinute) = String.format("%02d", h.hour) + "h" +
                    String.format("%02d", h.minute)

        // day is a Calendar.DAY_OF_WEEK constant; setting it on the shared calendar moves it
        // within its current week, and the name is capitalised then inserted into the colon_title
        // string.
        private fun dayName(day: Int): String {
            calendar.set(Calendar.DAY_OF_WEEK, day)
            val name = dayFormat.format(calendar.time).replaceFirstChar { it.uppercase() }
            return context.getString(R.string.colon_title, name)
        }


        // Builds one table row: weekday names on the left, formatted hours on the right, on a
        // background chosen by even.
        private fun buildRow(
            days: List<Int>,
            state: OpeningState,
            even: Boolean
        ): View {
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL

                val bg = if (even) R.color.opening_row_even else R.color.opening_row_odd
                setBackgroundColor(context.getColorCompat(bg))
            }


            // Colonne JOUR
            row.addView(
                TextView(context).apply {
                    setTextColor(context.getColorCompat(R.color.primary_text))
                    gravity = Gravity.END
                    // Merged days are listed one per line, e.g. Monday to Friday gives five lines
                    // beside a single hours text.
                    text = days.joinToString("\n") { dayName(it) }
                },
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    2f
                )
            )

            // Colonne HORAIRES
            row.addView(
                TextView(context).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.primary_text))
                    gravity = Gravity.CENTER_HORIZONTAL
                    text = formatState(state)
                },
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                ).apply {
                    // Centres the hours vertically against a day column that may span several
                    // lines, with an 8 dp gap.
                    gravity = Gravity.CENTER_VERTICAL
                    setMarginStart(context.resources.dpToPx(8))
                }
            )

            return row
        }

        // Double shows both ranges separated by a comma, e.g. 09h00 - 12h00, 14h00 - 18h00.
        private fun formatState(state: OpeningState) = when (state) {
            OpeningState.AlwaysOpen -> context.getString(R.string.info_opening_alwaysOpen)
            OpeningState.Closed -> context.getString(R.string.info_opening_closed)

            is OpeningState.Single ->
                "${formatTime(state.start)} - ${formatTime(state.end)}"

            is OpeningState.Double ->
                "${formatTime(state.start1)} - ${formatTime(state.end1)}, ${
                    formatTime(
                        state.start2
                    )
                } - ${formatTime(state.end2)}"
        }

        private fun bindDays(opening: OpeningEntity) {
            // Rows from a previous bind of this recycled holder are cleared first, or they would
            // pile up.
            openingDaysContainer.removeAllViews()

            // The table always starts on Monday whatever the locale's first day, and this order
            // decides which days can merge: Sunday and Monday are never adjacent.
            val week = listOf(
                Calendar.MONDAY,
                Calendar.TUESDAY,
                Calendar.WEDNESDAY,
                Calendar.THURSDAY,
                Calendar.FRIDAY,
                Calendar.SATURDAY,
                Calendar.SUNDAY
            )

            val groups = mutableListOf<Pair<List<Int>, OpeningState>>()

            // Only consecutive days merge: a day joins the last group when its state equals that
            // group's state, otherwise it starts a new group. Example: Monday to Friday Double,
            // Saturday Single, Sunday Closed gives three groups.
            week.forEach { day ->
                val range = opening.getHoursForDay(day)
                val state = toOpeningState(range)

                if (groups.isEmpty()) {
                    groups += listOf(day) to state
                } else {
                    val (prevDays, prevState) = groups.last()
                    if (prevState == state) {
                        // Replaces the last pair with a copy that has the day appended, since the
                        // lists are read-only.
                        groups[groups.lastIndex] = prevDays + day to prevState
                    } else {
                        groups += listOf(day) to state
                    }
                }
            }

            // Backgrounds alternate per group rather than per day, starting with the even color at
            // index 0.
            groups.forEachIndexed { index, (days, state) ->
                val row = buildRow(days, state, index % 2 == 0)
                openingDaysContainer.addView(
                    row,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                )
            }
        }

        private fun bindInfo(opening: OpeningEntity) {
            // Null, empty and whitespace-only notes all hide the text view.
            if (opening.info.isNullOrBlank()) {
                infoTextView.hide()
            } else {
                infoTextView.show()
                infoTextView.text = opening.info
            }
        }

        // Both badge backgrounds must be LayerDrawable, or the cast throws ClassCastException; a
        // missing background layer is skipped by the safe call. The all-year border gets a 1 dp
        // accent stroke only when its background is a GradientDrawable.
        private fun applyAccent(accentColor: Int) {
            (startDateBg.background as LayerDrawable)
                .findDrawableByLayerId(R.id.background)
                ?.setColor(accentColor)
            (endDateBg.background as LayerDrawable)
                .findDrawableByLayerId(R.id.background)
                ?.setColor(accentColor)
            val border = openingAllYearTextView.background
            if (border is GradientDrawable) {
                border.setStroke(
                    context.resources.dpToPx(1),
                    accentColor
                )
            }
        }
    }

    fun updateOpenings(openingEntities: List<OpeningEntity>) {
        // Sorting happens before the diff, so the displayed order follows getComparator whatever
        // order the caller passes.
        val sorted = openingEntities.sortedWith(getComparator())
        // submitList diffs against the current list and updates only the changed items.
        submitList(sorted)
    }

    override fun onBindViewHolder(holder: OpeningViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpeningViewHolder {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // adds the view itself.
        val view = inflater.inflate(R.layout.item_opening, parent, false)
        return OpeningViewHolder(view, accentColor)
    }
}
