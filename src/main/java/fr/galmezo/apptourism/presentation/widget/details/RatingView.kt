/*
 * A constraint layout that inflates the rating layout, binds its five child views and tints the
 * rating bar with the app's primary colour. Setting branding to a new, non-null value re-tints the
 * bar and recolours the rating button's text. Callers switch visibility through hideRatingViews or
 * updateRatingVisibility. The second decides from the comment view's current text, so that text
 * should be set before it is called.
 */
package fr.galmezo.apptourism.presentation.widget.details

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.util.getColorCompat
import app.core.util.hide
import app.core.util.show
import app.core.util.tintRatingBar
import butterknife.BindView
import butterknife.ButterKnife
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import kotlin.properties.Delegates

class RatingView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    @BindView(R.id.rating_view_global_mark)
    lateinit var globalMarkTextView: TextView
    @BindView(R.id.rating_view_comment_text)
    lateinit var commentTextView: TextView
    @BindView(R.id.rating_view_button)
    lateinit var ratingButton: Button
    @BindView(R.id.rating_view_rating_bar)
    lateinit var ratingBar: RatingBar
    @BindView(R.id.rating_view_arrow)
    lateinit var arrowImageView: ImageView

    // Re-applies the colours whenever a different, non-null branding is set
    var branding: BrandingEntity? by Delegates.observable<BrandingEntity?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue && newValue != null) {
            applyBranding(newValue)
        }
    }

    /**
     * Inflation must come before binding, since ButterKnife looks up the ids among children that
     * exist only once the layout is added to this view.
     */
    init {
        inflate(context, R.layout.widget_rating_view, this)
        ButterKnife.bind(this)
        ratingBar.tintRatingBar(context.getColorCompat(R.color.colorPrimary))
    }

    private fun applyBranding(branding: BrandingEntity) {
        ratingBar.tintRatingBar(branding.colorPrimary)
        ratingButton.setTextColor(branding.colorAccent)
    }

    /**
     * The rating button is left untouched, so it stays visible while the rest is hidden.
     */
    fun hideRatingViews() {
        globalMarkTextView.hide()
        ratingBar.hide()
        commentTextView.hide()
        arrowImageView.hide()
    }

    fun updateRatingVisibility() {
        globalMarkTextView.show()
        ratingBar.show()

        // Comment and arrow are shown or hidden together. With text "" only the mark and the bar
        // remain visible.
        if (commentTextView.text == "") {
            commentTextView.hide()
            arrowImageView.hide()
        } else {
            commentTextView.show()
            arrowImageView.show()
        }
    }
}
