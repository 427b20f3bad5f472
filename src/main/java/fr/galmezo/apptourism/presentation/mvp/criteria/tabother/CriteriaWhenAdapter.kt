/*
 * Shows each DayPeriod enum value as one row in a list and highlights the row that equals the
 * WhenSelector's current value. Each bind compares the row's value with companion.selectedWhen and
 * sets the text view's activated flag from that check. Tapping a row passes the value to the
 * selector and then rebinds the whole list, so the highlight moves to the tapped row.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabother

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setBackgroundColor
import app.data.model.DayPeriod
import app.presentation.wording.WhenWording
import butterknife.BindView
import butterknife.ButterKnife
import fr.galmezo.apptourism.R

class CriteriaWhenAdapter(
        context: Context,
        val companion: WhenSelector,
        defaultColor: Int,
        activeColor: Int,
        textColor: Int)
    : CriteriaTabOtherAdapter<CriteriaWhenAdapter.ViewHolder>(context, defaultColor, activeColor, textColor) {

    // Supplies the current day period and receives the one picked by the user.
    interface WhenSelector {
        val selectedWhen: DayPeriod?
        fun setSelectedWhen(criteria: DayPeriod)
    }

    /**
     * Row n is values()[n], so the list keeps the enum's declaration order and shows one row per
     * constant.
     */
    private val whens = DayPeriod.values()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val criteriaWhen = whens[position]
        // If the selector reports null, nothing matches and no row is activated.
        holder.bind(criteriaWhen, criteriaWhen == companion.selectedWhen)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_criteria_other, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = whens.size

    inner class ViewHolder internal constructor(private val view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.criteria_item_tv)
        lateinit var criteriaItemTextView: TextView

        init {
            ButterKnife.bind(this, view)
        }

        /**
         * Everything is set again on each bind because recycled holders keep the previous row's
         * state and click listener.
         */
        internal fun bind(criteriaWhen: DayPeriod, selected: Boolean) {
            criteriaItemTextView.setBackgroundColor(colorStateList)
            criteriaItemTextView.setTextColor(textColor)
            criteriaItemTextView.isActivated = selected
            criteriaItemTextView.text = context.getString(WhenWording.whenWordingRes(criteriaWhen))
            criteriaItemTextView.setOnClickListener {
                companion.setSelectedWhen(criteriaWhen)
                // The whole list is refreshed so that the previously activated row is rebound and
                // loses its flag, not only the tapped one.
                notifyDataSetChanged()
            }
        }
    }
}
