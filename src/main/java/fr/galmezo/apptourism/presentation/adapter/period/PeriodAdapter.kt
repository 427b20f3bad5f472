/*
 * Holds only a nested view holder whose bound views show a period's start and end dates, their
 * years and two background views.
 */
package fr.galmezo.apptourism.presentation.adapter.period

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import fr.galmezo.apptourism.R

class PeriodAdapter {

    /**
     * Declared as a nested class, not an inner one, so it holds no reference to a PeriodAdapter
     * instance.
     */
    class PeriodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.period_start_date_bg)
        lateinit var startDateBg: View

        @BindView(R.id.period_end_date_bg) lateinit var endDateBg: View

        @BindView(R.id.period_start_tv)
        lateinit var startDateTextView: TextView

        @BindView(R.id.period_start_year_tv)
        lateinit var startDateYearTextView: TextView

        @BindView(R.id.period_end_tv)
        lateinit var endDateTextView: TextView

        @BindView(R.id.period_end_year_tv) lateinit var endDateYearTextView: TextView

    }
}
