/*
 * Hosts the quiz score screen. onCreate pulls the point-of-interest id and the two answer counts
 * out of the intent extras and passes them to the injected QuizScoreMvpView, then inflates the
 * layout and hands the view the window's decor view. The remaining lifecycle callbacks are
 * forwarded: start and resume after super, and pause, stop and destroy before it.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import app.core.util.getIntOrDefault
import app.core.util.getLongOrDefault
import app.core.util.noValue
import app.di.AppComponent
import app.di.presentation.QuizScoreModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.quizscore.QuizScoreMvpView
import javax.inject.Inject

class QuizScoreActivity : BaseActivity() {

    companion object

    @Inject
    internal lateinit var quizScoreView: QuizScoreMvpView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        val poiId = extras.getLongOrDefault("ExtraPoiId", Long.noValue())
        // A missing count becomes 0, so without these extras the view is told 0 good answers out
        // of 0 questions.
        val nbGoodAnswers = extras.getIntOrDefault("ExtraNbGoodAnswers", 0)
        val nbQuestions = extras.getIntOrDefault("ExtraNbQuestions", 0)
        quizScoreView.showQuizScore(poiId, nbGoodAnswers, nbQuestions)

        setContentView(R.layout.activity_quiz_score)

        quizScoreView.onViewCreated(window.decorView)
    }

    override fun onDestroy() {
        quizScoreView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        quizScoreView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        quizScoreView.onResume()
    }

    override fun onStart() {
        super.onStart()
        quizScoreView.onStart()
    }

    override fun onStop() {
        quizScoreView.onStop()
        super.onStop()
    }

    override fun injectDependencies(component: AppComponent) {
        component.createQuizScoreSubcomponent(QuizScoreModule(this)).inject(this)
    }
}
