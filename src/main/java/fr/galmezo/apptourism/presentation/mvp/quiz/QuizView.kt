/*
 * Runs one quiz-game screen for an activity. The presenter pushes question models, timer values,
 * branding and results into the QuizView2 callbacks, and the tap handlers send answer indexes and
 * confirmations back to it. Each showQuestion call redraws the screen from one model: title,
 * answers, confirm button and the correction bottom sheet, which expands once the question is
 * answered and collapses otherwise. A tinted mask behind the sheet follows its slide and collapses
 * the sheet when tapped. ButterKnife binds the views in onViewCreated, so the bound fields and the
 * lazy lists built from them can only be used after that call.
 */
package fr.galmezo.apptourism.presentation.mvp.quiz

import android.animation.ArgbEvaluator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.StateSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN

import app.branding.DefaultBranding
import app.util.Colors
import app.core.util.dpToPx
import app.core.util.getColorCompat
import app.core.util.hide
import app.core.util.invisible
import app.core.util.loadCenterCropOrDefault
import app.core.util.noValue
import app.core.util.setStatusBarColor
import app.core.util.setTintColor
import app.core.util.setVisible
import app.core.util.show
import app.core.util.showPositiveNegativeDialog
import app.core.util.updateBackgroundColor
import app.data.model.ContentType2
import app.navigation.AppNavigator
import e.a.b.f.tracking.AnalyticsTracker
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.quiz.Question
import fr.galmezo.apptourism.presentation.activity.BaseActivity

/**
 * Lifecycle hooks arrive from the hosting activity and are passed on: onStart and onStop start and
 * stop the presenter. onDestroy unregisters the back-press listener added in onViewCreated and
 * detaches the presenter.
 */
class QuizView(val activity: BaseActivity, private val presenter: QuizPresenter, private val trackingService: AnalyticsTracker) : QuizView2, BaseActivity.BackPressListener {

    /**
     * Slots are fixed at four, so index i in any of these lists is answer i, the same 0-based
     * index selectAnswer sends to the presenter. The list is lazy because the lateinit views only
     * exist after ButterKnife.bind, and building it earlier would throw.
     */
    private val imageAnswerViewsList: List<ImageView> by lazy {
        listOf(imageAnswer1ImageView, imageAnswer2ImageView, imageAnswer3ImageView, imageAnswer4ImageView)
    }

    /**
     * Slots are shown and hidden through their card containers, not the image views, so a card and
     * its image disappear together.
     */
    private val imageAnswerContainersList: List<CardView> by lazy {
        listOf(imageAnswer1Container, imageAnswer2Container, imageAnswer3Container, imageAnswer4Container)
    }

    private val textAnswerViewsList: List<TextView> by lazy {
        listOf(textAnswer1TextView, textAnswer2TextView, textAnswer3TextView, textAnswer4TextView)
    }

    /**
     * Mask visibility follows the sheet state: collapsed or hidden removes the mask, and every
     * other state (dragging, settling, expanded) shows it. onSlide recolors the mask continuously
     * while the sheet moves.
     */
    private val bottomSheetCallback by lazy {
        object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == STATE_COLLAPSED || newState == STATE_HIDDEN)
                    alphaMaskView.hide()
                else
                    alphaMaskView.show()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) =
                    updateAlphaMask(slideOffset)
        }
    }

    /**
     * Start and end colors are resolved once at construction, so the activity's resources must be
     * usable when this object is built.
     */
    private val argbEvaluator = ArgbEvaluator()
    private val alphaMaskStartColor = activity.getColorCompat(R.color.quiz_alpha_mask_start)
    private val alphaMaskEndColor = activity.getColorCompat(R.color.quiz_alpha_mask_end)

    /**
     * Stays null until setupToolbar runs, so collapse and expand calls made before then do
     * nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Holds the value last passed to showElapsed. It goes to presenter.onTimerTick in
     * onViewCreated and serves as the id for the score and details screens.
     */
    private var gameId = Long.noValue()

    @BindView(R.id.quiz_game_toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.quiz_game_toolbar_title) lateinit var toolbarTitle: TextView
    @BindView(R.id.quiz_game_toolbar_info) lateinit var toolbarInfoImageView: ImageView

    @BindView(R.id.quiz_question_title) lateinit var questionTitleTextView: TextView
    @BindView(R.id.quiz_question_number) lateinit var questionNumberTextView: TextView

    @BindView(R.id.quiz_answer_image_container) lateinit var imageAnswersContainer: ViewGroup
    @BindView(R.id.quiz_answer_image_1_container) lateinit var imageAnswer1Container: CardView
    @BindView(R.id.quiz_answer_image_1) lateinit var imageAnswer1ImageView: ImageView
    @BindView(R.id.quiz_answer_image_2_container) lateinit var imageAnswer2Container: CardView
    @BindView(R.id.quiz_answer_image_2) lateinit var imageAnswer2ImageView: ImageView
    @BindView(R.id.quiz_answer_image_3_container) lateinit var imageAnswer3Container: CardView
    @BindView(R.id.quiz_answer_image_3) lateinit var imageAnswer3ImageView: ImageView
    @BindView(R.id.quiz_answer_image_4_container) lateinit var imageAnswer4Container: CardView
    @BindView(R.id.quiz_answer_image_4) lateinit var imageAnswer4ImageView: ImageView

    @BindView(R.id.quiz_answer_text_container) lateinit var textAnswersContainer: ViewGroup
    @BindView(R.id.quiz_answer_text_1) lateinit var textAnswer1TextView: TextView
    @BindView(R.id.quiz_answer_text_2) lateinit var textAnswer2TextView: TextView
    @BindView(R.id.quiz_answer_text_3) lateinit var textAnswer3TextView: TextView
    @BindView(R.id.quiz_answer_text_4) lateinit var textAnswer4TextView: TextView

    @BindView(R.id.quiz_progress_bar) lateinit var timerProgressBar: ProgressBar
    @BindView(R.id.quiz_timer_iv) lateinit var timerIconImageView: ImageView

    @BindView(R.id.quiz_correction_bottom_sheet) lateinit var correctionBottomSheet: ViewGroup
    @BindView(R.id.quiz_correction_bottom_sheet_title) lateinit var correctionTitleTextView: TextView
    @BindView(R.id.quiz_correction_bottom_sheet_answer_was_text) lateinit var correctionAnswerWasTextView: TextView
    @BindView(R.id.quiz_correction_bottom_sheet_answer_was_image) lateinit var correctionAnswerWasImageView: ImageView
    @BindView(R.id.quiz_correction_bottom_sheet_answer_was_image_container) lateinit var correctionAnswerWasImageContainer: View
    @BindView(R.id.quiz_correction_bottom_sheet_anecdote) lateinit var correctionAnecdoteTextView: TextView

    /**
     * Five views that make up the "answer was" block; updateCorrectionAnswerWas shows or hides
     * them as a group.
     */
    @BindViews(R.id.quiz_correction_bottom_sheet_answer_was_title, R.id.quiz_correction_bottom_sheet_answer_was_image_container, R.id.quiz_correction_bottom_sheet_answer_was_text,
            R.id.quiz_corection_bottom_sheet_answer_was_separator_top, R.id.quiz_corection_bottom_sheet_answer_was_separator_bottom) lateinit var correctionAnswerWasViews: List<@JvmSuppressWildcards View>

    @BindView(R.id.quiz_confirm) lateinit var confirmButton: Button
    @BindView(R.id.quiz_correction_confirm) lateinit var correctionConfirmButton: Button

    @BindView(R.id.alpha_mask) lateinit var alphaMaskView: View

    override fun onCreate(savedInstanceState: Bundle?) =
            super.onCreate(savedInstanceState)

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, so returning to the quiz counts as a new view.
        trackingService.trackScreen("quiz_game")
    }

    override fun onPause() =
            super.onPause()

    override fun onSaveInstanceState(outState: Bundle) =
            super.onSaveInstanceState(outState)

    /**
     * The value is stored, not displayed; only the later navigation calls and onViewCreated read
     * it.
     */
    override fun showElapsed(elapsed: Long) {
        gameId = elapsed
    }

    /**
     * This callback ends the game screen: the score screen opens with current and max, then this
     * activity finishes.
     */
    override fun showProgress(current: Int, max: Int) {
        AppNavigator.INSTANCE.openQuizScore(activity, gameId, current, max)
        activity.finish()
    }

    override fun showBranding(branding: BrandingEntity) {
        // The status bar takes a darker shade of the primary color. The toolbar gets a
        // left-to-right gradient from the primary color to the gradient color.
        activity.setStatusBarColor(Colors.COLOR_UTILS.darkenColor(branding.colorPrimary))
        toolbar.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(branding.colorPrimary, branding.colorGradient))

        timerProgressBar.progressDrawable.setColorFilter(branding.colorPrimary, PorterDuff.Mode.SRC_IN)
        timerIconImageView.setTintColor(branding.colorPrimary)
        questionNumberTextView.setTextColor(branding.colorPrimary)
        correctionConfirmButton.updateBackgroundColor(branding.colorAccent)

        confirmButton.background = createConfirmButtonBackground(branding)
        val textColor = createAnswerTextColors(branding)
        // Each view gets its own background drawable because a drawable keeps its own state, and
        // sharing one StateListDrawable would let the views overwrite each other's selected look.
        // The ColorStateList holds no per-view state, so one instance serves all four.
        textAnswerViewsList.forEach {
            it.background = createTextAnswerBackground(branding)
            it.setTextColor(textColor)
        }
        imageAnswerViewsList.forEach {
            it.background = createImageAnswerBackground(branding)
        }
    }

    override fun showError(error: Throwable) {
        activity.finish()
    }

    /**
     * questionModel is stored first because updateCorrectionAnswerWas reads the field, not its
     * argument. showQuestionTexts also refreshes the timer.
     */
    override fun showQuestion(questionModel: QuestionViewModel) {
        this.questionModel = questionModel
        showTitle(questionModel)
        showQuestionTexts(questionModel)
        updateConfirmButton(questionModel)
        showAnswers(questionModel)
        updateCorrection(questionModel)
    }

    /**
     * Views must be bound before setupToolbar, which sets the action bar, attaches the
     * bottom-sheet callback and applies presenter.branding to bound views. presenter.onTimerTick
     * receives gameId as it stands at this point.
     */
    override fun onViewCreated(view: View) {
        presenter.bindView(this)
        ButterKnife.bind(this, view)
        setupToolbar()
        presenter.onTimerTick(gameId)
        activity.addBackPressListener(this)
    }

    override fun onDestroy() {
        activity.removeBackPressListener(this)
        presenter.detach()
    }

    override fun onStart() {
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
    }

    /**
     * Worked example: remaining 30 and elapsed 12000 give max 300 and progress 120, so the bar is
     * 40% full. updateTimer uses the same scaling.
     */
    override fun showTimer(timerValue: QuestionViewModel.TimerValue) {
        timerProgressBar.max = timerValue.remaining * 10
        timerProgressBar.progress = (timerValue.elapsed / 100).toInt()
    }

    /**
     * Every back press is consumed and replaced by the quit confirmation, so the activity does not
     * finish directly.
     */
    override fun handleBackPress(): Boolean {
        showQuitDialog()
        return true
    }

    /**
     * The mask covers the screen while the sheet is open. Tapping it collapses the sheet, and the
     * sheet callback then hides the mask.
     */
    @OnClick(R.id.alpha_mask)
    fun onAlphaMaskClick() {
        collapseBottomSheet()
    }

    /**
     * The text answer and the image card of the same slot share one handler, since each question
     * shows only one of the two groups.
     */
    @OnClick(R.id.quiz_answer_text_1, R.id.quiz_answer_image_1_container)
    fun onAnswer1Click() {
        selectAnswer(1)
    }

    @OnClick(R.id.quiz_answer_text_2, R.id.quiz_answer_image_2_container)
    fun onAnswer2Click() {
        selectAnswer(2)
    }

    @OnClick(R.id.quiz_answer_text_3, R.id.quiz_answer_image_3_container)
    fun onAnswer3Click() {
        selectAnswer(3)
    }

    @OnClick(R.id.quiz_answer_text_4, R.id.quiz_answer_image_4_container)
    fun onAnswer4Click() {
        selectAnswer(4)
    }

    /**
     * One presenter call serves both the main button (validate or next) and the button inside the
     * correction sheet.
     */
    @OnClick(R.id.quiz_confirm, R.id.quiz_correction_confirm)
    fun onConfirmTap() {
        presenter.onConfirmTap()
    }

    @OnClick(R.id.quiz_game_toolbar_info)
    fun onInfoTap() {
        // Uses gameId as last set by showElapsed.
        AppNavigator.INSTANCE.openQuizDetails(activity, gameId)
    }

    private fun showQuestionTexts(quizQuestion: QuestionViewModel) {
        questionTitleTextView.text = quizQuestion.question.label
        questionNumberTextView.text = activity.getString(R.string.quiz_question_questionNumber, quizQuestion.questionNumber, quizQuestion.questionCount)
        updateTimer(quizQuestion)
    }

    /**
     * Questions without a timer hide both the bar and its icon. With a timer, the bar uses the
     * same ×10 and ÷100 scaling as showTimer.
     */
    private fun updateTimer(model: QuestionViewModel) {
        val timer = model.timer
        timerProgressBar.setVisible(timer != null)
        timerIconImageView.setVisible(timer != null)
        timer?.let {
            timerProgressBar.max = timer.remaining * 10
            timerProgressBar.progress = (timer.elapsed / 100).toInt()
        }
    }

    /**
     * Click handlers pass 1-based slots, while the presenter and selectedAnswer use 0-based
     * indexes, so slot 1 becomes 0.
     */
    private fun selectAnswer(answer: Int) {
        presenter.onAnswerSelected(answer - 1)
    }

    /**
     * Also wires the bottom-sheet behavior and applies branding. The action bar title is set empty
     * so only toolbarTitle shows the quiz title.
     */
    private fun setupToolbar() {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.title = ""
        bottomSheetBehavior = BottomSheetBehavior.from<View>(correctionBottomSheet).apply {
            setBottomSheetCallback(bottomSheetCallback)
        }
        tintToolbarInfo()
        showBranding(presenter.branding)
    }

    private fun updateConfirmButton(model: QuestionViewModel) {
        val status = model.status
        // The button is enabled once the question is answered (to move on) or an answer is
        // selected (to validate). With neither, the disabled background from
        // createConfirmButtonBackground shows. The when below is an expression with no else, so
        // these two statuses cover every case.
        confirmButton.isEnabled = status is QuestionViewModel.QuestionStatus.Answered || model.selectedAnswer != null
        confirmButton.text = when (status) {
            is QuestionViewModel.QuestionStatus.Answered ->
                activity.getString(R.string.quiz_question_next)
            is QuestionViewModel.QuestionStatus.Unanswered ->
                activity.getString(R.string.quiz_question_validate)
        }
    }

    /**
     * Only TEXT and IMAGE questions update the answer views; any other type leaves both containers
     * as they were. The slot whose index equals selectedAnswer is marked selected, so a null
     * selection clears all four.
     */
    private fun showAnswers(model: QuestionViewModel) = when (model.question.type) {
        ContentType2.TEXT -> {
            showTextAnswers(model.question)
            textAnswerViewsList.forEachIndexed { index, associatedView -> associatedView.isSelected = model.selectedAnswer == index }
            hideImageAnswers()
        }
        ContentType2.IMAGE -> {
            showImageAnswers(model.question)
            imageAnswerViewsList.forEachIndexed { index, associatedView -> associatedView.isSelected = model.selectedAnswer == index }
            hideTextAnswers()
        }
        else -> {
        }
    }

    /**
     * ArgbEvaluator blends each ARGB channel linearly: offset 0 gives the start color, 1 gives the
     * end color and 0.5 an even mix of the two.
     */
    private fun updateAlphaMask(slideOffset: Float) {
        val color = argbEvaluator.evaluate(slideOffset, alphaMaskStartColor, alphaMaskEndColor) as Int

        alphaMaskView.setBackgroundColor(color)
    }

    /**
     * Slots run 0..3. With 2 answers, slots 2 and 3 become invisible (keeping their space) and
     * slots 0 and 1 get text. With 4 answers the range 4..3 is empty, so no slot is hidden. The
     * view lists hold four entries, so a question can fill at most four slots.
     */
    private fun showTextAnswers(question: Question) {
        textAnswersContainer.show()
        // Slots beyond the question's answer count stay invisible
        (question.answers.size..3).forEach {
            textAnswerViewsList[it].invisible()
        }

        question.answers.forEachIndexed { index, content ->
            textAnswerViewsList[index].text = content.text
            textAnswerViewsList[index].show()
        }
    }

    private fun showImageAnswers(question: Question) {
        imageAnswersContainer.show()
        // Slots beyond the question's answer count stay invisible
        (question.answers.size..3).forEach {
            imageAnswerContainersList[it].invisible()
        }

        question.answers.forEachIndexed { index, content ->
            imageAnswerContainersList[index].show()
            // Every answer of an image question must carry media, since the !! throws on a null
            // one. bg_placeholder is passed as the fallback image.
            imageAnswerViewsList[index].loadCenterCropOrDefault(content.media!!.url, R.drawable.bg_placeholder)
        }
    }

    private fun hideTextAnswers() =
            textAnswersContainer.hide()

    private fun hideImageAnswers() =
            imageAnswersContainer.hide()

    private fun tintToolbarInfo() {
        // The info icon takes the default branding's light-theme color, not the quiz branding.
        toolbarInfoImageView.setTintColor(DefaultBranding.INSTANCE.lightTheme.argbValue)
    }

    private fun showTitle(quizQuestion: QuestionViewModel) {
        toolbarTitle.text = quizQuestion.quizTitle
    }

    private fun collapseBottomSheet() {
        bottomSheetBehavior?.state = STATE_COLLAPSED
    }

    private fun expandBottomSheet() {
        bottomSheetBehavior?.state = STATE_EXPANDED
    }

    /**
     * Unanswered collapses the sheet, so a new question closes the previous correction. Answered
     * fills the title, answer block and anecdote before expanding, so the sheet opens already
     * filled.
     */
    private fun updateCorrection(model: QuestionViewModel) {
        when (val status = model.status) {
            is QuestionViewModel.QuestionStatus.Unanswered ->
                collapseBottomSheet()
            is QuestionViewModel.QuestionStatus.Answered -> {
                correctionTitleTextView.text = activity.getString(if (status.correct) R.string.quiz_question_goodAnswer_title else R.string.quiz_question_badAnswer_title)
                updateCorrectionAnswerWas(model, status.correct)
                correctionAnecdoteTextView.text = model.question.anecdote
                expandBottomSheet()
            }
        }
    }

    private fun updateCorrectionAnswerWas(model: QuestionViewModel, correct: Boolean) {
        // The "answer was" block appears only after a wrong answer, and only when some answer is
        // marked correct. A right answer, or a question with no correct answer, hides all five
        // views and returns.
        val correctAnswer = model.question.answers.firstOrNull { it.isCorrect }
        if (correct || correctAnswer == null) {
            correctionAnswerWasViews.forEach {
                it.hide()
            }
            return
        } else {
            correctionAnswerWasViews.forEach {
                it.show()
            }
        }

        val content = correctAnswer
        // Reads the questionModel field, which showQuestion sets to this same model before calling
        // here. After the whole block is shown, each branch hides the part its type does not use;
        // other types leave both text and image visible.
        when (questionModel.question.type) {
            ContentType2.IMAGE -> {
                correctionAnswerWasTextView.hide()
                correctionAnswerWasImageView.loadCenterCropOrDefault(content.media!!.url, R.drawable.bg_placeholder)
            }
            ContentType2.TEXT -> {
                correctionAnswerWasImageContainer.hide()
                correctionAnswerWasTextView.text = content.text
            }
            else -> {
            }
        }
    }

    /**
     * StateListDrawable picks the first entry whose states match, so the wildcard must be added
     * last or it would override the selected state. A selected card gets an accent stroke with the
     * card's corner radius; otherwise the background is transparent.
     */
    private fun createImageAnswerBackground(branding: BrandingEntity) =
            StateListDrawable().apply {
                val state = intArrayOf(android.R.attr.state_selected)

                val selectionDrawable = GradientDrawable().apply {
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    shape = GradientDrawable.RECTANGLE
                    setStroke(activity.resources.getDimensionPixelSize(R.dimen.quiz_answer_image_selection_size), branding.colorAccent)
                    cornerRadius = activity.resources.getDimension(R.dimen.card_view_corner_radius)
                }

                addState(state, selectionDrawable)
                addState(StateSet.WILD_CARD, ColorDrawable(Color.TRANSPARENT))
            }

    /**
     * The same first-match rule applies. Selected text takes the default theme color, drawn on the
     * accent fill from createTextAnswerBackground. All other text uses the accent color on the
     * white background.
     */
    private fun createAnswerTextColors(branding: BrandingEntity) = ColorStateList(arrayOf(
            intArrayOf(android.R.attr.state_selected),
            StateSet.WILD_CARD
    ), intArrayOf(DefaultBranding.INSTANCE.defaultTheme.argbValue, branding.colorAccent))

    /**
     * A selected answer gets a solid accent fill. Otherwise it is white with a 2 dp accent border.
     * Both shapes share one corner radius.
     */
    private fun createTextAnswerBackground(branding: BrandingEntity): Drawable {
        val cornerRadius = activity.resources.getDimension(R.dimen.quiz_answer_text_corner_radius)
        return StateListDrawable().apply {
            val selectedState = intArrayOf(android.R.attr.state_selected)
            val selectedDrawable = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                setColor(branding.colorAccent)
                shape = GradientDrawable.RECTANGLE
                this.cornerRadius = cornerRadius
            }

            addState(selectedState, selectedDrawable)

            val defaultDrawable = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                setColor(Color.WHITE)
                shape = GradientDrawable.RECTANGLE
                setStroke(activity.resources.dpToPx(2), branding.colorAccent)
                this.cornerRadius = cornerRadius
            }

            addState(StateSet.WILD_CARD, defaultDrawable)
        }
    }

    private fun createConfirmButtonBackground(branding: BrandingEntity): Drawable {
        val cornerRadius = activity.resources.getDimension(R.dimen.call_to_action_button_radius)
        return StateListDrawable().apply {
            // A negative attribute matches when that state is absent, so this entry applies to a
            // disabled button. An enabled button falls through to the accent wildcard.
            val selectedState = intArrayOf(-android.R.attr.state_enabled)
            val selectedDrawable = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                setColor(activity.getColorCompat(R.color.button_disabled_color))
                shape = GradientDrawable.RECTANGLE
                this.cornerRadius = cornerRadius
            }

            addState(selectedState, selectedDrawable)

            val defaultDrawable = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                setColor(branding.colorAccent)
                shape = GradientDrawable.RECTANGLE
                this.cornerRadius = cornerRadius
            }

            addState(StateSet.WILD_CARD, defaultDrawable)
        }
    }

    /**
     * Quit finishes the activity, and stay is left to the dialog's own handling. The key listener
     * makes a back press on the open dialog quit too, not just close it, and returns true to
     * consume the key.
     */
    private fun showQuitDialog() {
        val colorAccent = presenter.branding.colorAccent
        activity.showPositiveNegativeDialog(R.string.quiz_quit_warningDialog_title,
                R.string.quiz_quit_warningDialog_message,
                R.string.quiz_quit_warningDialog_quit,
                R.string.quiz_quit_warningDialog_stay, { _, _ ->
            activity.finish()
        }, accentColor = colorAccent).setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity.finish()
                true
            } else false
        }
    }

    /**
     * Set by showQuestion; reading it before the first question arrives throws.
     */
    private lateinit var questionModel: QuestionViewModel
}
