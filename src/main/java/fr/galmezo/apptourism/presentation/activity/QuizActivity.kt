/*
 * Hosts the injected quiz view. onCreate hands it the point of interest id, sets the layout and
 * binds the view to the decor view. The other callbacks relay the lifecycle, after super when
 * starting and before super when stopping.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import app.core.util.getLongOrDefault
import app.core.util.noValue
import app.di.AppComponent
import app.di.presentation.QuizModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.quiz.QuizView2
import javax.inject.Inject

/**
 * Plays the quiz of one point of interest, whose id comes from the "ExtraPoiId" extra.
 */
class QuizActivity : BaseActivity() {

    @Inject
    internal lateinit var quizView: QuizView2

    override fun injectDependencies(component: AppComponent) {
        component.createQuizSubcomponent(QuizModule(this)).inject(this)
    }

    /**
     * The id extra uses the literal key "ExtraPoiId", so callers must use exactly that string; an
     * absent key yields Long.noValue().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view keeps the id and loads the quiz for it in onViewCreated.
        val poiId = intent.extras.getLongOrDefault("ExtraPoiId", Long.noValue())
        quizView.showElapsed(poiId)

        // Here the id is handed over before the layout is set, so showElapsed runs before any view
        // of this screen exists.
        setContentView(R.layout.activity_quiz)

        quizView.onViewCreated(window.decorView)
    }

    override fun onStart() {
        super.onStart()
        quizView.onStart()
    }

    override fun onResume() {
        super.onResume()
        quizView.onResume()
    }

    override fun onPause() {
        quizView.onPause()
        super.onPause()
    }

    override fun onStop() {
        quizView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        quizView.onDestroy()
        super.onDestroy()
    }
}
