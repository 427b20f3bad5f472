/*
 * Shows each Duration enum value as one row in a list and highlights the row that equals the
 * DurationSelector's current value. Each bind compares the row's value with
 * companion.selectedDuration and sets the text view's activated flag from the result. A tap sends
 * the value back through the selector and then rebinds all rows, so the highlight moves to the new
 * choice.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabother

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setBackgroundColor
import app.data.model.Duration
import app.presentation.wording.DurationWording
import butterknife.BindView
import butterknife.ButterKnife
import fr.galmezo.apptourism.R

class CriteriaDurationAdapter(
        context: Context,
        val companion: DurationSelector,
        defaultColor: Int,
        activeColor: Int,
        textColor: Int)
    : CriteriaTabOtherAdapter<CriteriaDurationAdapter.ViewHolder>(context, defaultColor, activeColor, textColor) {

    // Supplies the current duration and receives the one picked by the user.
    interface DurationSelector {
        val selectedDuration: Duration?
        fun setSelectedDuration(criteria: Duration)
    }

    /**
     * Rows follow the enum's declaration order, so position n shows values()[n] and the row count
     * equals the number of constants.
     */
    private val durations = Duration.values()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val criteriaDuration = durations[position]
        // When the selector reports null, no row matches and none is activated.
        holder.bind(criteriaDuration, criteriaDuration == companion.selectedDuration)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_criteria_other, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = durations.size

    inner class ViewHolder internal constructor(private val view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.criteria_item_tv)
        lateinit var criteriaItemTextView: TextView

        init {
            ButterKnife.bind(this, view)
        }

        /**
         * Every field is set on each bind because a recycled holder still carries the previous
         * row's colours, flag, text and listener.
         */
        internal fun bind(criteriaDuration: Duration, selected: Boolean) {
            criteriaItemTextView.setBackgroundColor(colorStateList)
            criteriaItemTextView.setTextColor(textColor)
            criteriaItemTextView.isActivated = selected
            criteriaItemTextView.text = context.getString(DurationWording.durationWordingRes(criteriaDuration))
            criteriaItemTextView.setOnClickListener {
                companion.setSelectedDuration(criteriaDuration)
                // A full refresh is needed because the row that was selected before must also be
                // rebound to clear its activated flag; refreshing only the tapped row would leave
                // two rows highlighted.
                notifyDataSetChanged()
            }
        }
    }
}
