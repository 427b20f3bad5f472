/*
 * Shows each Transport enum value as one row in a list and highlights the row that equals the
 * TransportSelector's current value. Binding compares each row's value with
 * companion.selectedTransport and sets the text view's activated flag from that comparison. A tap
 * passes the value to the selector and then rebinds the whole list, so the old highlight clears
 * and the new one appears.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabother

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setBackgroundColor
import app.data.model.Transport
import app.presentation.wording.TransportWording
import butterknife.BindView
import butterknife.ButterKnife
import fr.galmezo.apptourism.R

class CriteriaTransportAdapter(
        context: Context,
        val companion: TransportSelector,
        defaultColor: Int,
        activeColor: Int,
        textColor: Int)
    : CriteriaTabOtherAdapter<CriteriaTransportAdapter.ViewHolder>(context, defaultColor, activeColor, textColor) {

    // Supplies the current transport and receives the one picked by the user.
    interface TransportSelector {
        val selectedTransport: Transport?
        fun setSelectedTransport(criteria: Transport)
    }

    /**
     * Position n shows values()[n], so the rows keep the enum's declaration order and number one
     * per constant.
     */
    private val transports = Transport.values()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val criteriaTransport = transports[position]
        // A null selection matches no constant, so no row is activated.
        holder.bind(criteriaTransport, criteriaTransport == companion.selectedTransport)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_criteria_other, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = transports.size

    inner class ViewHolder internal constructor(private val view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.criteria_item_tv)
        lateinit var criteriaItemTextView: TextView

        init {
            ButterKnife.bind(this, view)
        }

        /**
         * Colours, flag, text and listener are all reset on each bind because a recycled holder
         * keeps those from the row it showed last.
         */
        internal fun bind(criteriaTransport: Transport, selected: Boolean) {
            criteriaItemTextView.setBackgroundColor(colorStateList)
            criteriaItemTextView.setTextColor(textColor)
            criteriaItemTextView.isActivated = selected
            criteriaItemTextView.text = context.getString(TransportWording.transportWordingRes(criteriaTransport))
            criteriaItemTextView.setOnClickListener {
                companion.setSelectedTransport(criteriaTransport)
                // Rebinding every row is what deactivates the previously chosen row; notifying
                // only the tapped position would leave the old highlight on screen.
                notifyDataSetChanged()
            }
        }
    }
}
