/*
 * Declares a bottom-sheet holder with a title, a recycler view and a close button, wiring its
 * views and click handler through ButterKnife annotations.
 */
package fr.galmezo.apptourism.presentation.widget.bottomsheets

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import fr.galmezo.apptourism.R

internal class PeriodViewHolder {

    @BindView(R.id.title_tv)
    lateinit var titleTextView: TextView
    @BindView(R.id.content_rv)
    lateinit var contentRecyclerView: RecyclerView
    @BindView(R.id.bt_close)
    lateinit var closeImageView: ImageView

    @OnClick(R.id.bt_close)
    fun onBtCloseTap() {
        throw NullPointerException()
    }

}
