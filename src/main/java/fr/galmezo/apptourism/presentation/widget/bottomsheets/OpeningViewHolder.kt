/*
 * Shows a place's opening periods in a bottom-sheet list: at first only the next upcoming period,
 * then the whole list after "see more" is tapped. Both setOpenings and onSeeMore update state,
 * start a delayed transition and then resubmit content, so the change animates. A label appears
 * when there is nothing to list.
 */
package fr.galmezo.apptourism.presentation.widget.bottomsheets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.util.hide
import app.core.util.setTintColor
import app.core.util.setVisible
import app.core.util.show
import androidx.transition.TransitionManager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity
import fr.galmezo.apptourism.domain.model.opening.findNextOpening
import fr.galmezo.apptourism.presentation.adapter.decoration.BottomSpacingDecoration
import fr.galmezo.apptourism.presentation.adapter.opening.OpeningAdapter
import java.util.Date

internal class OpeningViewHolder(
        context: Context,
        private val rootView: ViewGroup,
        tintColor: Int,
        private val listener: BottomSheetActions
) {

    @BindView(R.id.see_more_tv)
    lateinit var seeMoreTextView: TextView
    @BindView(R.id.content_rv)
    lateinit var contentRecyclerView: RecyclerView
    @BindView(R.id.no_period_tv)
    lateinit var noPeriodView: View
    @BindView(R.id.bt_close)
    lateinit var closeImageView: ImageView

    private val adapter: OpeningAdapter
    /**
     * Only ever set to true, so once expanded, later setOpenings calls also show the full list.
     */
    private var expanded = false
    private var openings: List<OpeningEntity> = emptyList()

    fun setOpenings(openings: List<OpeningEntity>) {
        this.openings = openings
        beginTransition()
        updateContent()
    }

    @OnClick(R.id.see_more_tv)
    fun onSeeMore() {
        expanded = true
        beginTransition()
        updateContent()
        // Hidden because expanding cannot be undone, so the control has no further use.
        seeMoreTextView.hide()
    }

    @OnClick(R.id.bt_close)
    fun onBtCloseTap() {
        listener.onClose()
    }

    private fun beginTransition() {
        // Must be called before the views change so the next layout pass animates the changes.
        TransitionManager.beginDelayedTransition(rootView)
    }

    private fun updateContent() {
        val content = if (expanded) {
            openings
        } else {
            // The collapsed content is always a one-element list, so noPeriodView can only appear
            // when expanded with no openings.
            listOf(openings.findNextOpening(Date()))
        }
        adapter.submitList(content)
        noPeriodView.setVisible(content.isEmpty())
    }

    init {
        // Binding runs first because every annotated view used below is lateinit.
        ButterKnife.bind(this, rootView)
        closeImageView.setTintColor(tintColor)
        adapter = OpeningAdapter(context, tintColor)
        contentRecyclerView.layoutManager = LinearLayoutManager(context)
        contentRecyclerView.addItemDecoration(BottomSpacingDecoration(context, R.dimen.poi_details_opening_listing_horizontal_space))
        contentRecyclerView.adapter = adapter
        seeMoreTextView.setTextColor(tintColor)
        seeMoreTextView.show()
    }
}
