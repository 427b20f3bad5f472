/*
 * Hosts the quiz details screen and delegates to an injected QuizDetailsView2. onCreate reads the
 * point-of-interest id from the intent and hands it to the view, then inflates the layout and
 * gives the view the window's decor view. Each later lifecycle callback is forwarded to the view.
 */
package fr.galmezo.apptourism.presentation.activity

import android.os.Bundle
import app.core.util.getLongOrDefault
import app.core.util.noValue
import app.di.AppComponent
import app.di.presentation.QuizDetailsModule
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.quizdetails.QuizDetailsView2
import javax.inject.Inject

class QuizDetailsActivity : BaseActivity() {

    companion object

    /**
     * Filled only by injectDependencies; because the field is lateinit, reading it before
     * injection throws.
     */
    @Inject
    internal lateinit var quizDetailsView: QuizDetailsView2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val poiId = intent.extras.getLongOrDefault("ExtraPoiId", Long.noValue())
        // This runs before setContentView, so the view receives the id while no layout has been
        // inflated yet.
        quizDetailsView.showRemainingTime(poiId)

        setContentView(R.layout.activity_quiz_details)

        quizDetailsView.onViewCreated(window.decorView)
    }

    override fun onDestroy() {
        quizDetailsView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        quizDetailsView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        quizDetailsView.onResume()
    }

    override fun onStart() {
        super.onStart()
        quizDetailsView.onStart()
    }

    override fun onStop() {
        quizDetailsView.onStop()
        super.onStop()
    }

    override fun injectDependencies(component: AppComponent) {
        component.createQuizDetailsSubcomponent(QuizDetailsModule(this)).inject(this)
    }
}
