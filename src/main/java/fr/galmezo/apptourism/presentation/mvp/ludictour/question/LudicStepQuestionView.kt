/*
 * Renders one question step of a ludic tour and forwards the user's actions and the screen
 * lifecycle to LudicStepQuestionPresenter. The presenter pushes QuestionState values through
 * showPuzzle. Each call records the new state, picks a slide animation from the previous and new
 * state, then shows and fills the views for that state. Help choices go to a LudicStepController
 * given through setController. onViewCreated has to run before any state is shown, because it
 * binds the lateinit views and clears currentState.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.question

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.core.util.getColorCompat
import app.core.util.hideIME
import app.core.util.loadFitCenterOrDefault
import app.core.util.show
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnEditorAction
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.challenge.Challenge
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicDisplayUtils
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.AnswerResult
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.ChronoValue
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicInterpolators
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepController
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepParameters
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.StepCallback
import fr.galmezo.apptourism.presentation.widget.ludic.LudicTimerView

/**
 * Display side of the question step: it holds no game logic, only view binding, animations and
 * delegation to the presenter and the controller.
 */
class LudicStepQuestionView(
	private val activity: BaseActivity,
	private val presenter: LudicStepQuestionPresenter
) : LudicStepQuestionDisplay {

	@BindView(R.id.ludic_step_question_title)
	lateinit var title: TextView

	@BindView(R.id.ludic_step_question_timer)
	lateinit var timerView: LudicTimerView

	@BindView(R.id.ludic_step_info_question_chrono_warn_text)
	lateinit var chronoWarnText: TextView

	@BindView(R.id.ludic_step_info_question_chrono_warn_button)
	lateinit var chronoWarnButton: Button

	@BindView(R.id.ludic_step_info_question_ask_question)
	lateinit var questionTextView: TextView

	@BindView(R.id.ludic_step_question_ask_hint)
	lateinit var hintTextView: TextView

	@BindView(R.id.ludic_step_info_question_ask_edit_text)
	lateinit var answerEditText: EditText

	@BindView(R.id.ludic_step_info_question_result_container)
	lateinit var resultContainer: NestedScrollView

	@BindView(R.id.ludic_step_info_question_result_title)
	lateinit var resultTitle: TextView

	@BindView(R.id.ludic_step_question_result_explanation)
	lateinit var explanationTextView: TextView

	@BindView(R.id.ludic_step_question_result_answer_was)
	lateinit var answerWasTextView: TextView

	@BindView(R.id.ludic_step_info_question_result_separator)
	lateinit var separatorImageView: ImageView

	@BindView(R.id.ludic_step_question_result_answer)
	lateinit var answerTextView: TextView

	@BindView(R.id.ludic_step_info_question_result_mascot)
	lateinit var mascotImageView: ImageView

	@BindView(R.id.ludic_step_question_continue_button)
	lateinit var continueButton: Button

	/**
	 * Set only by setController. Until then it is null and selectHelp calls are dropped without
	 * notice.
	 */
	var hintListener: LudicStepController? = null
		private set
	/**
	 * Last state shown, used as the "old" side when choosing an animation. Null means nothing has
	 * been shown since onViewCreated, which selects the entrance animations.
	 */
	private var currentState: QuestionState? = null

	/**
	 * Only four transitions animate: a first Ask or ChronoWarn state, ChronoWarn to Ask, and Ask
	 * to Result. Any other pair, such as a repeated Ask state or a first Result state, only
	 * updates the views with no movement.
	 */
	private fun animateStateChange(oldState: QuestionState?, newState: QuestionState) {
		if (oldState == null) {
			when (newState) {
				is QuestionState.AskQuestionState -> animateQuestionEntrance(newState)
				is QuestionState.ChronoWarnState -> animateChronoWarnEntrance()
			}
		} else {
			when {
				newState is QuestionState.AskQuestionState && oldState is QuestionState.ChronoWarnState -> {
					// Transition from chrono warn to question
					animateChronoWarnToQuestion()
				}

				newState is QuestionState.ResultState && oldState is QuestionState.AskQuestionState -> {
					// Transition from question to result
					animateResultEntrance(newState)
				}

				else -> {
					// No specific animation needed
				}
			}
		}
	}

	/**
	 * The animator runs from the view's current translationX to the target over
	 * ANIMATION_DURATION. For example, with a startDelay of 300 the view moves from 300 ms to 900
	 * ms.
	 */
	private fun createTranslationAnimator(
		view: View,
		startDelay: Long,
		targetTranslationX: Float
	): ObjectAnimator =
		ObjectAnimator.ofFloat(view, "translationX", targetTranslationX).apply {
			duration = ANIMATION_DURATION
			this.startDelay = startDelay
			interpolator = LudicInterpolators.INSTANCE.interpolator
		}

	/**
	 * Staggers the views 300 ms apart: title at 0, timer at 300, question at 600, hint at 900 when
	 * shown, and the answer field at 900 or 1200. With the hint, the whole entrance ends at 1800
	 * ms.
	 */
	private fun animateQuestionEntrance(step: QuestionState.AskQuestionState) {
		// An offset of one full screen width puts each view just past the right edge before it
		// slides back to 0.
		val screenWidth = LudicDisplayUtils.getDisplayMetrics(activity).widthPixels.toFloat()

		// Setup initial positions off-screen to the right
		title.translationX = screenWidth
		timerView.translationX = screenWidth
		questionTextView.translationX = screenWidth
		answerEditText.translationX = screenWidth

		val animators = mutableListOf<Animator>()
		var currentDelay = 0L

		// Title slides in
		animators.add(createTranslationAnimator(title, currentDelay, 0f))
		currentDelay += ANIMATION_DELAY

		// Timer slides in
		animators.add(createTranslationAnimator(timerView, currentDelay, 0f))
		currentDelay += ANIMATION_DELAY

		// Question slides in
		animators.add(createTranslationAnimator(questionTextView, currentDelay, 0f))
		currentDelay += ANIMATION_DELAY

		// Hint slides in (only when no help option is selected)
		if (HelpOption.NONE == step.hintState) {
			hintTextView.translationX = screenWidth
			animators.add(createTranslationAnimator(hintTextView, currentDelay, 0f))
			currentDelay += ANIMATION_DELAY
		}

		// Text field slides in
		animators.add(createTranslationAnimator(answerEditText, currentDelay, 0f))

		// playTogether starts every animator at once, so each animator's own startDelay creates
		// the stagger.
		AnimatorSet().apply {
			playTogether(animators)
			start()
		}
	}

	/**
	 * Same stagger as the question entrance: title at 0, timer at 300, warning text at 600, button
	 * at 900, all settled by 1500 ms.
	 */
	private fun animateChronoWarnEntrance() {
		val screenWidth = LudicDisplayUtils.getDisplayMetrics(activity).widthPixels.toFloat()

		// Setup initial positions off-screen
		title.translationX = screenWidth
		timerView.translationX = screenWidth
		chronoWarnText.translationX = screenWidth
		chronoWarnButton.translationX = screenWidth

		val animators = mutableListOf<Animator>()
		var currentDelay = 0L

		// Title
		animators.add(createTranslationAnimator(title, currentDelay, 0f))
		currentDelay += ANIMATION_DELAY

		// Timer
		animators.add(createTranslationAnimator(timerView, currentDelay, 0f))
		currentDelay += ANIMATION_DELAY

		// Chrono warn text
		animators.add(createTranslationAnimator(chronoWarnText, currentDelay, 0f))
		currentDelay += ANIMATION_DELAY

		// Chrono warn button
		animators.add(createTranslationAnimator(chronoWarnButton, currentDelay, 0f))

		AnimatorSet().apply {
			playTogether(animators)
			start()
		}
	}

	/**
	 * The old state must be read before currentState is overwritten, or every call would look like
	 * a repeat. Each animation sets its views off-screen at once, so views made visible just after
	 * still start outside the screen.
	 */
	override fun showPuzzle(state: QuestionState) {
		val oldState = currentState
		currentState = state

		// Apply entrance animations first
		animateStateChange(oldState, state)

		// Update display state based on new state
		title.show()
		when (state) {
			is QuestionState.ChronoWarnState -> {
				showChronoWarn(state)
			}

			is QuestionState.AskQuestionState -> {
				showQuestion(state)
			}

			is QuestionState.ResultState -> {
				showResult(state)
			}
		}
	}

	/**
	 * The warning text and button slide left and fade out together from 0 to 600 ms. The question
	 * starts at 600 ms and the answer field at 900 ms, so the new content enters as the old one
	 * finishes leaving.
	 */
	private fun animateChronoWarnToQuestion() {
		val screenWidth = LudicDisplayUtils.getDisplayMetrics(activity).widthPixels.toFloat()

		// Setup question elements off-screen for entrance
		questionTextView.translationX = screenWidth
		answerEditText.translationX = screenWidth

		val animators = mutableListOf<Animator>()

		// Hide chrono elements first
		animators.add(createTranslationAnimatorInternal(chronoWarnText, 0, -screenWidth))
		animators.add(createFadeInAnimator(chronoWarnText, 0))
		animators.add(createTranslationAnimatorInternal(chronoWarnButton, 0, -screenWidth))
		animators.add(createFadeInAnimator(chronoWarnButton, 0))

		// Then show question elements
		animators.add(createTranslationAnimator(questionTextView, ANIMATION_DELAY * 2, 0f))
		animators.add(createTranslationAnimator(answerEditText, ANIMATION_DELAY * 3, 0f))

		AnimatorSet().apply {
			playTogether(animators)
			start()
		}
	}

	/**
	 * Builds the same kind of animator as createTranslationAnimator. Here it is used for exits
	 * toward a negative offset.
	 */
	private fun createTranslationAnimatorInternal(
		view: View,
		delay: Long,
		translationX: Float
	): ObjectAnimator =
		ObjectAnimator.ofFloat(view, "translationX", translationX).apply {
			this.duration = ANIMATION_DURATION
			startDelay = delay
			interpolator = LudicInterpolators.INSTANCE.interpolator
		}

	// Animates the view's alpha down to 0
	private fun createFadeInAnimator(view: View, delay: Long): ObjectAnimator =
		ObjectAnimator.ofFloat(view, "alpha", 0f).apply {
			this.duration = ANIMATION_DURATION
			startDelay = delay
			interpolator = LudicInterpolators.INSTANCE.interpolator
		}

	companion object {
		/**
		 * Length of every slide and fade, in milliseconds.
		 */
		private const val ANIMATION_DURATION = 600L
		/**
		 * Step between items in a stagger. It is half the duration, so consecutive items overlap
		 * by 300 ms.
		 */
		private const val ANIMATION_DELAY = 300L
	}

	/**
	 * Each call passes the state's hintState to the controller. The hint text appears only when
	 * the help is NONE and a hint exists. The timer is updated and shown only when a chronoValue
	 * is present.
	 */
	private fun showQuestion(step: QuestionState.AskQuestionState) {
		questionTextView.show()
		answerEditText.show()
		questionTextView.text = step.question
		// Show hint if available
		if (step.hintState != null) {
			selectHelp(step.hintState!!)
			// Show the appropriate hint/help content
			if (HelpOption.NONE == step.hintState && step.hint != null) {
				hintTextView.text = step.hint
				hintTextView.show()
			}
		}
		step.chronoValue?.let { chrono -> updateChrono(chrono) }
	}

	/**
	 * Help is reset to NONE for the result. The mascot loads only when a URL is given, with
	 * bg_placeholder passed as the default image.
	 */
	private fun showResult(resultState: QuestionState.ResultState) {
		selectHelp(HelpOption.NONE)
		resultContainer.show()
		explanationTextView.text = resultState.explanation
		answerTextView.text = resultState.correctAnswer
		resultState.mascotEntityUrl?.let { mascotUrl ->
			mascotImageView.loadFitCenterOrDefault(
				mascotUrl,
				R.drawable.bg_placeholder
			)
			mascotImageView.show()
		}

		// RIGHT only sets the success text and leaves the title's color unchanged. The two failure
		// cases go through showFailureTitle, which also reveals the correct answer.
		when (resultState.resultType) {
			AnswerResult.RIGHT -> {
				// success already - default color
				resultTitle.text = activity.getString(R.string.ludic_question_success)
			}

			AnswerResult.WRONG -> {
				showFailureTitle(false)
			}

			AnswerResult.TIME_EXCEEDED -> {
				showFailureTitle(true)
			}
		}

		continueButton.show()
		resultTitle.show()
		explanationTextView.show()

		resultState.chronoValue?.let { chrono -> updateChrono(chrono) }
	}

	/**
	 * Unlike the other states, this one always carries a chronoValue, so the timer is always shown
	 * here.
	 */
	private fun showChronoWarn(state: QuestionState.ChronoWarnState) {
		chronoWarnText.show()
		chronoWarnButton.show()
		updateChrono(state.chronoValue)
		selectHelp(HelpOption.NONE)
	}


	/**
	 * The flag selects the time-out text over the wrong-answer text. Both cases use the error
	 * color and show the "answer was" label, the separator and the correct answer.
	 */
	private fun showFailureTitle(timeExceeded: Boolean) {
		resultTitle.text =
			if (timeExceeded) activity.getString(R.string.ludic_question_chronoDidStop) else activity.getString(
				R.string.ludic_question_failure
			)
		resultTitle.setTextColor(activity.getColorCompat(R.color.ludic_error))
		answerWasTextView.show()
		separatorImageView.show()
		answerTextView.show()
	}

	/**
	 * Worked timing: question views exit at 0 and the title enters at 600. For a wrong answer with
	 * a mascot: mascot at 900, label at 1200, answer at 1500, separator at 1800, explanation at
	 * 2100, continue button at 2900. For a right answer with no mascot: explanation at 900, button
	 * at 1700.
	 */
	private fun animateResultEntrance(resultState: QuestionState.ResultState) {
		val screenWidth = LudicDisplayUtils.getDisplayMetrics(activity).widthPixels.toFloat()

		// Setup initial positions off-screen to the right for result elements
		resultTitle.translationX = screenWidth
		mascotImageView.translationX = screenWidth
		answerWasTextView.translationX = screenWidth
		separatorImageView.translationX = screenWidth
		answerTextView.translationX = screenWidth
		explanationTextView.translationX = screenWidth
		continueButton.translationX = screenWidth

		val animators = mutableListOf<Animator>()
		var currentDelay = 0L

		// Slide out question elements to the left
		animators.add(createTranslationAnimatorInternal(questionTextView, 0, -screenWidth))
		animators.add(createFadeInAnimator(questionTextView, 0))
		animators.add(createTranslationAnimatorInternal(hintTextView, 0, -screenWidth))
		animators.add(createFadeInAnimator(hintTextView, 0))
		animators.add(createTranslationAnimatorInternal(answerEditText, 0, -screenWidth))
		animators.add(createFadeInAnimator(answerEditText, 0))

		// Slide in result title
		currentDelay += ANIMATION_DELAY * 2
		animators.add(createTranslationAnimator(resultTitle, currentDelay, 0f))

		// Mascot (only if present)
		if (resultState.mascotEntityUrl != null) {
			currentDelay += ANIMATION_DELAY
			animators.add(createTranslationAnimator(mascotImageView, currentDelay, 0f))
		}

		// Answer details (only if not right answer)
		if (AnswerResult.RIGHT != resultState.resultType) {
			currentDelay += ANIMATION_DELAY
			animators.add(createTranslationAnimator(answerWasTextView, currentDelay, 0f))
			currentDelay += ANIMATION_DELAY
			animators.add(createTranslationAnimator(answerTextView, currentDelay, 0f))
			currentDelay += ANIMATION_DELAY
			animators.add(createTranslationAnimator(separatorImageView, currentDelay, 0f))
		}

		currentDelay += ANIMATION_DELAY
		animators.add(createTranslationAnimator(explanationTextView, currentDelay, 0f))

		// Adds an extra pause so the continue button arrives well after the explanation.
		currentDelay += 800L
		animators.add(createTranslationAnimator(continueButton, currentDelay, 0f))

		AnimatorSet().apply {
			playTogether(animators)
			start()
		}
	}

	/**
	 * Delegates to the default implementation in LudicStepQuestionDisplay. The same holds for the
	 * other members that call super.
	 */
	override fun showBranding(branding: BrandingEntity) = super.showBranding(branding)
	override fun setParams(params: LudicStepParameters<Challenge.ChallengeQuestion>) =
		presenter.setParams(params)

	override fun setCompleted(isComplete: Boolean) = presenter.setCompleted(isComplete)

	/**
	 * Required before selectHelp has any effect; see hintListener.
	 */
	override fun setController(controller: LudicStepController) {
		hintListener = controller
	}

	override fun selectHelp(hintState: HelpOption) {
		hintListener?.selectHelp(hintState)
	}

	/**
	 * Makes the timer visible and hands it the value to display.
	 */
	private fun updateChrono(chronoValue: ChronoValue) {
		timerView.show()
		timerView.chronoValue = chronoValue
	}

	override fun onCreate(savedState: Bundle?) = super.onCreate(savedState)
	/**
	 * The presenter gets this view before ButterKnife binds the fields, and onStart runs only
	 * after binding, so any state it pushes finds bound views. Clearing currentState makes the
	 * next showPuzzle play an entrance.
	 */
	override fun onViewCreated(view: View) {
		presenter.bindView(this)
		ButterKnife.bind(this, view)
		currentState = null
		presenter.onStart()
	}

	override fun onStart() = super.onStart()
	/**
	 * Paired with onPause: the presenter is started on resume and stopped on pause.
	 */
	override fun onResume() {
		presenter.start()
	}

	/**
	 * The presenter itself serves as the step's callback.
	 */
	override fun getCallback(): StepCallback = presenter
	override fun onPause() {
		presenter.stop()
	}

	override fun onStop() = super.onStop()

	override fun onSaveInstanceState(outState: Bundle?) = super.onSaveInstanceState(outState)
	/**
	 * The presenter is detached from this view before its own teardown runs.
	 */
	override fun onDestroy() {
		presenter.detach()
		presenter.onDestroy()
	}

	/**
	 * calls presenter onTimeout method
	 */
	@OnClick(R.id.ludic_step_info_question_chrono_warn_button)
	fun onReadyBtnClick() = presenter.onTimeout()

	/**
	 * hides the keyboard and sends the typed answer to the presenter
	 */
	@OnEditorAction(R.id.ludic_step_info_question_ask_edit_text)
	fun onValidateAnswer(actionId: Int): Boolean {
		// Only the Done action submits, and the text is sent as typed, even when empty. Returning
		// false for other actions leaves them to the default editor handling.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			activity.hideIME()
			presenter.showAnswer(answerEditText.text.toString())
			return true
		}
		return false
	}

	/**
	 * calls presenter onStop method
	 */
	@OnClick(R.id.ludic_step_question_continue_button)
	fun onContinueButtonClick() = presenter.onStop()
}
