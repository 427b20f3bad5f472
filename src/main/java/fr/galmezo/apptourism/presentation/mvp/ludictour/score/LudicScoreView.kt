/*
 * Binds the score layout and passes user and lifecycle events to the presenter, which calls back
 * with what to show. On creation the view attaches, binds its widgets, hides the ranking parts and
 * asks for the summary and the ranking. showError then fills the title and points, and showRank
 * fills the summary, the ranking list or its empty message, and the sign-in invitation. Help
 * selections are forwarded to the step controller given through render.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.score

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.util.getColorCompat
import app.core.util.hide
import app.core.util.setVisible
import app.core.util.show
import app.navigation.AppNavigator
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.ludic.ScoreAdapter
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.data.RankList
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.data.ScoreParams
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepController
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.StepCallback

/**
 * Score screen ending a ludic tour: the points of the run under the tour title, the summary of the
 * run, and the ranking of the tour, with an invitation to sign in for anonymous users.
 */
class LudicScoreView(
        private val activity: BaseActivity,
        private val presenter: LudicScorePresenter) : LudicScoreView2 {

    @BindView(R.id.ludic_score_tour_title)
    lateinit var tourTitleView: TextView

    @BindView(R.id.ludic_score_points)
    lateinit var pointsView: TextView

    @BindView(R.id.ludic_score_hints)
    lateinit var hintsView: TextView

    @BindView(R.id.ludic_score_duration)
    lateinit var durationView: TextView

    @BindView(R.id.ludic_score_errors)
    lateinit var errorsView: TextView

    @BindView(R.id.ludic_score_ranking_list)
    lateinit var rankingRecyclerView: RecyclerView

    @BindView(R.id.ludic_score_ranking_empty)
    lateinit var rankingEmptyView: View

    @BindView(R.id.ludic_score_sign_in_container)
    lateinit var signInContainer: View

    /**
     * Given through render; until then selectHelp does nothing.
     */
    private var controller: LudicStepController? = null

    /**
     * Created in onViewCreated; calling showRank earlier throws, since it sets the scores of this
     * adapter.
     */
    private lateinit var scoreAdapter: ScoreAdapter

    override fun showScore(params: ScoreParams) {
        // Only stores the parameters on the presenter; drawing waits for onViewCreated.
        presenter.onScoreUpdated(params)
    }

    override fun render(controller: LudicStepController) {
        this.controller = controller
    }

    /**
     * The score screen gives no help, so a tap on the help bar does nothing.
     */
    override fun getCallback(): StepCallback? = null

    override fun selectHelp(helpIndex: HelpOption) {
        controller?.selectHelp(helpIndex)
    }

    override fun showError(points: Int, tourTitle: String) {
        // Sets the title and points; showRank later overwrites the points with its score.
        tourTitleView.text = tourTitle
        pointsView.text = activity.getString(R.string.ludic_score_points, points)
    }

    /**
     * The ranking and the sign-in invitation stay hidden until the presenter knows them.
     */
    override fun showRank(rankList: RankList) {
        pointsView.text = activity.getString(R.string.ludic_score_points, rankList.score)
        hintsView.text = activity.getString(R.string.ludic_score_hints, rankList.hints)
        durationView.text = activity.getString(R.string.ludic_score_duration, rankList.duration)
        errorsView.text = activity.getString(R.string.ludic_score_errors, rankList.errors)

        val ranking = rankList.ranking
        // A null ranking hides both the list and its empty message; an empty list shows only the
        // message, and a non-empty one only the list.
        if (ranking == null) {
            rankingRecyclerView.hide()
            rankingEmptyView.hide()
        } else {
            scoreAdapter.scores = ranking
            rankingRecyclerView.setVisible(ranking.isNotEmpty())
            rankingEmptyView.setVisible(ranking.isEmpty())
        }

        // loggedIn is nullable: only false shows the invitation, while true and null keep it
        // hidden.
        signInContainer.setVisible(rankList.loggedIn == false)
    }

    /**
     * The parameters are set by showScore before the view is created, so the presenter can build
     * the summary at once.
     */
    override fun onViewCreated(view: View) {
        // The presenter gets the view before binding, but the presenter calls below come after
        // binding and adapter setup, since their callbacks write to these widgets.
        presenter.attachView(this)
        ButterKnife.bind(this, view)

        scoreAdapter = ScoreAdapter(activity, activity.getColorCompat(R.color.ludic_text), 16f)
        rankingRecyclerView.layoutManager = LinearLayoutManager(activity)
        rankingRecyclerView.adapter = scoreAdapter
        // Starting hidden lets showRank reveal only the parts it has data for.
        rankingRecyclerView.hide()
        rankingEmptyView.hide()
        signInContainer.hide()
        tourTitleView.show()

        presenter.refresh()
        presenter.loadRank()
    }

    override fun onStart() {
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
    }

    override fun onDestroy() {
        presenter.detach()
    }

    @OnClick(R.id.ludic_score_sign_in_button)
    fun onSignInClick() {
        // Opens sign-in from this activity; the invitation that showRank reveals leads here.
        AppNavigator.INSTANCE.openSignIn(activity, false)
    }
}
