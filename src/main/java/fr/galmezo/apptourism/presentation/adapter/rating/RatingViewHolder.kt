/*
 * Fills one rating row from an opinion and the app branding: the constructor binds the four views,
 * and bind copies the score, comment, formatted date and display name into them, tinting the bar
 * with the primary colour.
 */
package fr.galmezo.apptourism.presentation.adapter.rating

import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import app.core.util.tintRatingBar

import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity

import java.text.SimpleDateFormat

/**
 * View holder class for [OpinionEntity]
 */
class RatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.item_rating_bar) lateinit var ratingBar: RatingBar
    @BindView(R.id.item_rating_comment) lateinit var commentTextView: TextView
    @BindView(R.id.item_rating_date) lateinit var dateTextView: TextView
    @BindView(R.id.item_rating_name) lateinit var nameTextView: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(opinion: OpinionEntity, branding: BrandingEntity) {
        ratingBar.rating = opinion.rating.toFloat()

        ratingBar.tintRatingBar(branding.colorPrimary)

        commentTextView.text = opinion.comment

        // Uses the default locale's default date style, and the result fills the placeholder in
        // readable_period_day.
        val date = SimpleDateFormat.getDateInstance().format(opinion.date)
        dateTextView.text = itemView.context.getString(R.string.readable_period_day, date)

        nameTextView.text = opinion.displayName
    }
}
