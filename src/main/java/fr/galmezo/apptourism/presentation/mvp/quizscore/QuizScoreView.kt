/*
 * Shows a quiz result screen: an icon that pops in, a score line, a verdict chosen from the score,
 * and a branded toolbar with the quiz title and an info button that opens the quiz details.
 * onViewCreated attaches the presenter, binds the views, builds the content from the stored counts
 * and animates it, then asks the presenter to load the quiz, whose title arrives through showQuiz.
 * The counts and the id are set only by showQuizScore, and the score text is built once in
 * setupViews. The running animation is kept so that onDestroy can cancel it before detaching.
 */
package fr.galmezo.apptourism.presentation.mvp.quizscore

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import app.branding.DefaultBranding
import app.navigation.AppNavigator
import e.a.b.f.tracking.AnalyticsTracker
import app.util.Colors
import app.core.util.noValue
import app.core.util.scale
import app.core.util.setStatusBarColor
import app.core.util.setTintColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.quiz.Quiz
import fr.galmezo.apptourism.presentation.activity.BaseActivity

class QuizScoreView(
    private val activity: BaseActivity,
    private val presenter: QuizScorePresenter,
    private val trackingService: AnalyticsTracker
)
    : QuizScoreMvpView
{
    @BindView(R.id.quiz_score_icon) lateinit var scoreIconImageView: ImageView
    @BindView(R.id.quiz_score_title) lateinit var scoreTitleTextView: TextView
    @BindView(R.id.quiz_score_score) lateinit var scoreTextView: TextView
    @BindView(R.id.quiz_score_description) lateinit var scoreDescriptionTextView: TextView
    @BindView(R.id.quiz_score_toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.quiz_score_toolbar_title) lateinit var toolbarTitleTextView: TextView
    @BindView(R.id.quiz_score_toolbar_info) lateinit var toolbarInfoImageView: ImageView

    // Quiz id used by loadQuiz and by the info link; it stays noValue until showQuizScore stores
    // one.
    private var quizId: Long = Long.noValue()
    // Both counts stay 0 until showQuizScore sets them; 0 of 0 counts as equal, so it picks the
    // perfect verdict.
    private var questionCount: Int = 0
    private var correctAnswers: Int = 0

    // Root set from startAnimations, kept only so onDestroy can cancel it.
    private var currentAnimator: Animator? = null

    override fun onViewCreated(view: View)
    {
        presenter.bindView(this)

        ButterKnife.bind(this, view)

        setupViews()

        presenter.loadQuiz(quizId)
    }

    override fun onResume()
    {
        super.onResume()

        trackingService.trackScreen("quiz_score")
    }

    override fun onDestroy()
    {
        // Cancelling first stops the icon's update listener from scaling the view after the screen
        // ends.
        currentAnimator?.cancel()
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

    override fun showQuiz(quiz: Quiz)
    {
        toolbarTitleTextView.text = quiz.title
    }

    override fun showError(error: Throwable)
    {
        // Only the toolbar title is cleared; the score content stays as it was.
        toolbarTitleTextView.text = ""
    }

    override fun showQuizScore(quizId: Long, correctAnswers: Int, questionCount: Int)
    {
        // Only stores the values; nothing is redrawn here, because bindScore reads them during
        // setupViews.
        this.quizId = quizId
        this.questionCount = questionCount
        this.correctAnswers = correctAnswers
    }

    override fun showBranding(branding: BrandingEntity)
    {
        activity.setStatusBarColor(Colors.COLOR_UTILS.darkenColor(branding.colorPrimary))

        toolbar.background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                branding.colorPrimary,
                branding.colorGradient
            )
        )

        // Only the score line takes the accent colour.
        scoreTextView.setTextColor(branding.colorAccent)
    }

    private fun setupViews()
    {
        activity.setSupportActionBar(toolbar)

        bindScore()

        // Building the animators hides the texts and shrinks the icon to scale 0 right away,
        // before the animation starts.
        startAnimations()

        updateInfoIcon()

        // Branding comes straight from presenter.branding, without waiting for the quiz to load.
        showBranding(presenter.branding)
    }

    private fun bindScore()
    {
        // The format receives questionCount first and correctAnswers second; the placeholders in
        // the string resource decide where each appears.
        scoreTextView.text = activity.getString(R.string.quiz_score_format, questionCount, correctAnswers)

        // Example: with 10 questions, 10 correct is perfect, 5 correct gives 5 <= 5 and so
        // positive, and 4 correct gives 6 > 4 and so negative.
        @StringRes val descriptionResId = when
        {
            correctAnswers == questionCount -> R.string.quiz_score_perfectAnswers
            // No more wrong answers than right ones.
            questionCount - correctAnswers <= correctAnswers -> R.string.quiz_score_positiveAnswers
            else -> R.string.quiz_score_negativeAnswers
        }

        scoreDescriptionTextView.text = activity.getString(descriptionResId)
    }

    private fun updateInfoIcon()
    {
        // Tinted with the default light theme colour, whatever the branding.
        toolbarInfoImageView.setTintColor(DefaultBranding.INSTANCE.lightTheme.argbValue)
    }

    @OnClick(R.id.quiz_score_toolbar_info)
    fun onQuizInfoTap()
    {
        // Opens the details with the stored quizId, which is noValue if showQuizScore never ran.
        AppNavigator.INSTANCE.openQuizDetails(activity, quizId)
    }

    private fun startAnimations()
    {
        val animator = AnimatorSet()

        // The icon animates first, and the texts start only after its 500 ms end, so the whole
        // sequence takes about one second.
        animator.playSequentially(createIconAnimator(), createTextAnimator())
        animator.start()

        currentAnimator = animator
    }

    private fun createTextAnimator(): Animator
    {
        val animator = AnimatorSet()

        // Setting the duration on the set applies 500 ms to each child animator, which overrides
        // their own durations.
        animator.duration = 500

        // translationY is in pixels: the title starts 100 below its place and rises, while the
        // score and description start 100 above and drop.
        animator.playTogether(
            createFadeSlideAnimator(scoreTitleTextView, 100f),
            createFadeSlideAnimator(scoreTextView, -100f),
            createFadeSlideAnimator(scoreDescriptionTextView, -100f)
        )

        return animator
    }

    private fun createIconAnimator(): Animator
    {
        // Scale runs from 0 to 1, and the overshoot takes it briefly past 1 before it settles.
        val factors = floatArrayOf(0f, 1f)
        // Shrunk at once so the icon stays invisible until its animation plays.
        scoreIconImageView.scale(factors.first())

        val animator = ValueAnimator.ofFloat(*factors)

        animator.addUpdateListener {
            (it.animatedValue as? Float)?.let {
                scoreIconImageView.scale(it)
            }
        }

        animator.duration = 500
        animator.interpolator = OvershootInterpolator()

        return animator
    }

    private fun createFadeSlideAnimator(view: View, distance: Float): Animator
    {
        // Hidden when the animator is created, so the view does not appear before the sequence
        // reaches it.
        view.alpha = 0f

        val fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        fadeAnimator.interpolator = DecelerateInterpolator()

        val translateAnimator = ObjectAnimator.ofFloat(view, "translationY", distance, 0f)
        translateAnimator.interpolator = OvershootInterpolator()

        val animatorSet = AnimatorSet()
        // Fade and slide play together: the slide overshoots its rest position while the fade
        // slows toward full opacity.
        animatorSet.play(fadeAnimator).with(translateAnimator)

        return animatorSet
    }
}
