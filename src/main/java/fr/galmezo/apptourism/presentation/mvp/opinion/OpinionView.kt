/*
 * Shows a list of opinions for one item on a branded screen. setOpinionArguments must store the id
 * and type before onViewCreated runs. onViewCreated binds the views, hands itself and those
 * arguments to the presenter, then builds the RatingAdapter and the list. The presenter sends
 * results back through showOpinions, and showBranding colours the status bar, the toolbar and the
 * adapter. Lifecycle callbacks start and stop the presenter.
 */
package fr.galmezo.apptourism.presentation.mvp.opinion

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.ItemType
import app.branding.DefaultBranding
import app.util.Colors
import app.core.util.getTintDrawable
import app.core.util.setStatusBarColor
import butterknife.BindView
import butterknife.ButterKnife
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.rating.RatingAdapter

class OpinionView(private val activity: BaseActivity, private val presenter: OpinionPresenter) : OpinionPresenter2 {

    /**
     * Stays 0 unless setOpinionArguments runs first; opinionType has no default, so onViewCreated
     * throws if that call was skipped.
     */
    private var opinionId: Long = 0
    lateinit var opinionType: ItemType
    lateinit var opinionAdapter: RatingAdapter

    @BindView(R.id.root_view)
    lateinit var rootView: ViewGroup

    @BindView(R.id.rating_toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.rating_recycler_view)
    lateinit var ratingRecyclerView: RecyclerView

    /**
     * Needs opinionAdapter to exist, because it brands the adapter as well as tinting the back
     * arrow. The arrow uses the default light theme colour, not the current branding.
     */
    private fun setupToolbar() {
        toolbar.navigationIcon = activity.getTintDrawable(
                R.drawable.ic_arrow_left,
                DefaultBranding.INSTANCE.lightTheme.argbValue)
        opinionAdapter.setBranding(presenter.branding)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View) {
        ButterKnife.bind(this, view)
        // The toolbar field is filled by ButterKnife.bind, so this call has to come after it.
        activity.setSupportActionBar(toolbar)
        presenter.bindView(this)
        presenter.setOpinionArguments(opinionId, opinionType)
        // The adapter is created only after presenter.setOpinionArguments, so anything the presenter
        // pushes to showOpinions during that call would hit an uninitialized lateinit adapter.
        opinionAdapter = RatingAdapter(activity)
        ratingRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        ratingRecyclerView.adapter = opinionAdapter
        // Runs after the adapter exists because setupToolbar also brands the adapter;
        // showBranding then repeats that with the same branding.
        setupToolbar()
        showBranding(presenter.branding)
    }

    override fun setOpinionArguments(opinionId: Long, opinionType: ItemType) {
        this.opinionId = opinionId
        this.opinionType = opinionType
    }

    /**
     * onPause and onStop both call presenter.stop, so a pause followed by a stop stops the
     * presenter twice; onResume is the only place it is started.
     */
    override fun onPause() {
        presenter.stop()
    }

    override fun onResume() {
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
    }

    /**
     * The status bar gets a darkened colorPrimary, and the toolbar gets a left-to-right gradient
     * from colorPrimary to colorGradient. This touches the bound toolbar and the adapter, so
     * onViewCreated must have run first.
     */
    override fun showBranding(branding: BrandingEntity) {
        activity.setStatusBarColor(Colors.COLOR_UTILS.darkenColor(branding.colorPrimary))
        toolbar.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(branding.colorPrimary, branding.colorGradient)
        )
        opinionAdapter.setBranding(branding)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Replaces the adapter's data with the given list; it works only once onViewCreated has
     * created the adapter.
     */
    override fun showOpinions(opinions: List<OpinionEntity>) {
        opinionAdapter.setOpinions(opinions)
    }

    override fun onSaveInstanceState(bundle: Bundle?) {
        super.onSaveInstanceState(bundle)
    }
}
