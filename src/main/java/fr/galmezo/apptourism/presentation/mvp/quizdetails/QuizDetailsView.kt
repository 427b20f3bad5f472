/*
 * Drives the quiz details screen, showing a quiz's title and description under a branded toolbar.
 * onViewCreated attaches to the presenter, binds the views, styles the toolbar and asks the
 * presenter to load the quiz, which answers through showQuiz or showError. Start, stop and destroy
 * callbacks are passed on to the presenter, and onResume reports the screen to analytics.
 */
package fr.galmezo.apptourism.presentation.mvp.quizdetails

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.branding.DefaultBranding
import e.a.b.f.tracking.AnalyticsTracker
import app.util.Colors
import app.core.util.getTintDrawable
import app.core.util.noValue
import app.core.util.setStatusBarColor
import butterknife.BindView
import butterknife.ButterKnife
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.quiz.Quiz
import fr.galmezo.apptourism.presentation.activity.BaseActivity

/**
 * View for the quiz details screen
 */
class QuizDetailsView(
    private val activity: BaseActivity,
    private val presenter: QuizDetailsPresenter,
    private val trackingService: AnalyticsTracker
)
    : QuizDetailsView2
{
    @BindView(R.id.quiz_details_toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.quiz_details_title) lateinit var titleTextView: TextView
    @BindView(R.id.quiz_details_description) lateinit var descriptionTextView: TextView

    // Id sent to loadQuiz; it keeps the noValue default until showRemainingTime stores one.
    private var quizId: Long = Long.noValue()

    override fun onViewCreated(view: View)
    {
        presenter.bindView(this)

        // Binding must come before setupToolbar, which reads the lateinit toolbar and would throw
        // if it were still unset.
        ButterKnife.bind(this, view)

        setupToolbar()

        // Loads whatever quizId holds at this moment, which is the noValue default unless
        // showRemainingTime ran earlier.
        presenter.loadQuiz(quizId)
    }

    private fun setupToolbar()
    {
        activity.setSupportActionBar(toolbar)

        showBranding(presenter.branding)
    }

    override fun onResume()
    {
        super.onResume()

        trackingService.trackScreen("quiz_detail")
    }

    override fun onDestroy()
    {
        presenter.detach()
    }

    override fun onStart()
    {
        presenter.start()
    }

    override fun onStop()
    {
        presenter.stop()
    }

    override fun showRemainingTime(quizId: Long)
    {
        this.quizId = quizId
    }

    override fun showQuiz(quiz: Quiz)
    {
        titleTextView.text = quiz.title
        descriptionTextView.text = quiz.description
    }

    override fun showError(error: Throwable)
    {
        // Any load failure closes the whole screen instead of showing a message.
        activity.finish()
    }

    override fun showBranding(branding: BrandingEntity)
    {
        // The status bar takes a darkened version of the primary colour, and the toolbar fades
        // from the primary colour to the gradient colour.
        activity.setStatusBarColor(Colors.COLOR_UTILS.darkenColor(branding.colorPrimary))

        toolbar.background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                branding.colorPrimary,
                branding.colorGradient
            )
        )

        // The close icon uses the default light theme colour whatever the branding.
        toolbar.navigationIcon = activity.getTintDrawable(R.drawable.ic_close_material, DefaultBranding.INSTANCE.lightTheme.argbValue)
    }
}
