/*
 * Runs the screen for one quiz step: ButterKnife binds the widgets in onViewCreated, lifecycle
 * calls and button clicks go to the presenter, and the presenter pushes QuizState values back
 * through showState. showState keeps the previous state, starts a slide animation picked from the
 * pair of old and new states, then fills the new state's widgets and makes them visible. There are
 * three states: a chrono warning, a question with up to four text or image answers, and a result.
 * Incoming widgets start one screen width to the right and slide to 0 with staggered delays;
 * outgoing widgets slide one width left and fade. Help selection goes through an optional
 * LudicStepController.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.quiz

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.core.util.getColorCompat
import app.core.util.loadCenterCropOrDefault
import app.core.util.loadFitCenterOrDefault
import app.core.util.show
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.challenge.Challenge
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicDisplayUtils
import fr.galmezo.apptourism.presentation.mvp.ludictour.quiz.QuizState.AnswersResultState
import fr.galmezo.apptourism.presentation.mvp.ludictour.quiz.QuizState.AskQuestionState
import fr.galmezo.apptourism.presentation.mvp.ludictour.quiz.QuizState.WarnChronoState
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.AnswerResult
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.ChronoValue
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicInterpolators
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepController
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepParameters
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.StepCallback
import fr.galmezo.apptourism.presentation.widget.ludic.LudicTimerView

/**
 * Acts as the presenter's view and forwards its lifecycle to it; every answer slot uses index 1 to
 * 4 in widgets and 0 to 3 in the answer lists.
 */
class LudicStepQuizView(
        private val activity: BaseActivity,
        private val presenter: LudicQuizView
) : LudicQuizStateView {

    /**
     * All bound fields are lateinit, so none may be read before ButterKnife.bind in onViewCreated;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.ludic_step_quiz_title)
    lateinit var title: TextView
    @BindView(R.id.ludic_step_quiz_ask_quiz)
    lateinit var questionTextView: TextView
    @BindView(R.id.ludic_step_quiz_answer_image_1_container)
    lateinit var answerImage1: ImageView
    @BindView(R.id.ludic_step_quiz_answer_image_2_container)
    lateinit var answerImage2: ImageView
    @BindView(R.id.ludic_step_quiz_answer_image_3_container)
    lateinit var answerImage3: ImageView
    @BindView(R.id.ludic_step_quiz_answer_image_4_container)
    lateinit var answerImage4: ImageView
    @BindView(R.id.ludic_step_quiz_answer_text_1)
    lateinit var answerText1: TextView
    @BindView(R.id.ludic_step_quiz_answer_text_2)
    lateinit var answerText2: TextView
    @BindView(R.id.ludic_step_quiz_answer_text_3)
    lateinit var answerText3: TextView
    @BindView(R.id.ludic_step_quiz_answer_text_4)
    lateinit var answerText4: TextView
    @BindView(R.id.ludic_step_quiz_ask_hint)
    lateinit var hintTextView: TextView
    @BindView(R.id.ludic_step_quiz_chrono_warn_text)
    lateinit var chronoWarnText: TextView
    @BindView(R.id.ludic_step_quiz_chrono_warn_button)
    lateinit var chronoWarnButton: Button
    @BindView(R.id.ludic_step_quiz_continue_button)
    lateinit var continueButton: Button
    @BindView(R.id.ludic_step_question_timer)
    lateinit var timerView: LudicTimerView
    @BindView(R.id.ludic_step_quiz_result_title)
    lateinit var resultTitle: TextView
    @BindView(R.id.ludic_step_quiz_result_answer_was)
    lateinit var answerWasTextView: TextView
    @BindView(R.id.ludic_step_quiz_result_separator)
    lateinit var separatorImageView: ImageView
    @BindView(R.id.ludic_step_quiz_result_mascot)
    lateinit var mascotImageView: ImageView
    @BindView(R.id.ludic_step_quiz_result_scrollView)
    lateinit var resultScrollView: NestedScrollView
    @BindView(R.id.ludic_step_quiz_result_answer_image)
    lateinit var answerImageView: ImageView
    @BindView(R.id.ludic_step_quiz_result_answer_text)
    lateinit var answerTextView: TextView
    @BindView(R.id.ludic_step_quiz_result_explanation)
    lateinit var explanationTextView: TextView
    /**
     * Stays null until setController is called; until then selectHelp does nothing. Outside code
     * can read it but only this class can replace it.
     */
    var hintController: LudicStepController? = null
        private set
    /**
     * Last state passed to showState; null means the next state counts as a first display and gets
     * an intro animation.
     */
    private var viewModel: QuizState? = null
    /**
     * The same presenter object, typed as StepCallback so getCallback can return it.
     */
    private val stepPresenter: StepCallback = presenter

    override fun getCallback(): StepCallback =
        stepPresenter

    /**
     * Starts the transition animation
     * between the previous and the new state
     *
     * @param viewModel previous state, null on first display
     * @param stateHandler new state to display
     */
    private fun transitionViewModel(viewModel: QuizState?, stateHandler: QuizState) {
        // First display: only a warning or a question has an intro; a first result state is shown
        // with no animation.
        if (viewModel == null) {
            if (stateHandler is WarnChronoState) {
                animateChronoIntro()
            } else if (stateHandler is AskQuestionState) {
                animateQuestionIntro(stateHandler)
            }
        } else {
            // Only warning to question and question to result animate; any other pair, including
            // the same state type twice, just refreshes the widgets.
            if (stateHandler is AskQuestionState && viewModel is WarnChronoState) {
                animateQuestionExit(stateHandler)
            } else if (stateHandler is AnswersResultState && viewModel is AskQuestionState) {
                animateResultIntro(stateHandler, viewModel)
            }
        }
    }

    /**
     * Animate move of page on translationX
     * for initiate animation
     *
     * @param target view to animate
     * @param offset set value on **translationX**
     */
    private fun createTranslationAnimator(target: View, startOffset: Long, offset: Float): ObjectAnimator {
        // Moves translationX from its current value to offset over 600 ms after startOffset ms;
        // callers set the start position first.
        val animator = ObjectAnimator.ofFloat(target, "translationX", offset)
        animator.duration = 600L
        animator.startDelay = startOffset
        animator.interpolator = LudicInterpolators.INSTANCE.interpolator
        return animator
    }

    /**
     * Animate move of page on **translationX**
     * for initiate animation
     *
     * @param target view to animate
     * @param offset set value on translationX
     */
    private fun createOffsetTranslationAnimator(target: View, startOffset: Long, offset: Float): ObjectAnimator {
        // Builds the same 600 ms translation as createTranslationAnimator; the exit animations use
        // it to push widgets to minus the screen width.
        val animator = ObjectAnimator.ofFloat(target, "translationX", offset)
        animator.duration = 600L
        animator.startDelay = startOffset
        animator.interpolator = LudicInterpolators.INSTANCE.interpolator
        return animator
    }

    /**
     * Shows the chrono warning
     * before the question
     *
     * @param warnChronoState chrono warning state
     */
    private fun showChronoWarning(warnChronoState: WarnChronoState) {
        // Help is reset to NONE while the warning is shown.
        show(chronoWarnText)
        show(chronoWarnButton)
        showTimerState(warnChronoState.chronoValue)
        selectHelp(HelpOption.NONE)
    }

    /**
     * Fills slots in list order; urls past the fourth are ignored, and a failed load shows
     * bg_placeholder in the slot.
     */
    private fun showAnswerImages(urls: List<String>) {
        urls.getOrNull(0)?.let {
            answerImage1.loadCenterCropOrDefault(it, R.drawable.bg_placeholder)
            show(answerImage1)
        }
        urls.getOrNull(1)?.let {
            answerImage2.loadCenterCropOrDefault(it, R.drawable.bg_placeholder)
            show(answerImage2)
        }
        // Slots 3 and 4 follow the same rule, so a missing url leaves the slot hidden.
        urls.getOrNull(2)?.let {
            answerImage3.loadCenterCropOrDefault(it, R.drawable.bg_placeholder)
            show(answerImage3)
        }
        urls.getOrNull(3)?.let {
            answerImage4.loadCenterCropOrDefault(it, R.drawable.bg_placeholder)
            show(answerImage4)
        }
    }

    /**
     * Same slot rule as showAnswerImages: the first four texts fill slots 1 to 4, and slots with
     * no text keep their current state.
     */
    private fun showAnswerTexts(answers: List<String>) {
        answers.getOrNull(0)?.let {
            answerText1.text = it
            show(answerText1)
        }
        answers.getOrNull(1)?.let {
            answerText2.text = it
            show(answerText2)
        }
        answers.getOrNull(2)?.let {
            answerText3.text = it
            show(answerText3)
        }
        answers.getOrNull(3)?.let {
            answerText4.text = it
            show(answerText4)
        }
    }

    /**
     * Called on every question state, including after the warning, so the question, hint, timer
     * and answers are refilled each time.
     */
    private fun showQuestion(askQuestionState: AskQuestionState) {
        show(questionTextView)
        questionTextView.text = askQuestionState.question
        // A null hintState skips both the help selection and the hint text.
        askQuestionState.hintState?.let {
            selectHelp(it)
            // The hint text is shown only when the chosen help is NONE and a hint exists; any
            // other help option leaves hintTextView as it is.
            if (HelpOption.NONE == it) {
                askQuestionState.hint?.let { _hint ->
                    hintTextView.text = _hint
                    show(hintTextView)
                }
            }
        }
        // With no chronoValue the timer is not touched, so it keeps whatever it showed before.
        askQuestionState.chronoValue?.let {
            showTimerState(it)
        }
        // Only Texts and Images content fill answer widgets; the answer lists are never mixed in
        // one state.
        val quiz = askQuestionState.quiz
        if (quiz is QuizContent.Texts) {
            showAnswerTexts(quiz.texts)
        } else if (quiz is QuizContent.Images) {
            showAnswerImages(quiz.urls)
        }
    }

    /**
     * Animate move of page on X
     * for initiate animation
     *
     * @param askQuestionState question state
     */
    private fun animateQuestionIntro(askQuestionState: AskQuestionState) {
        // The offset is the display width in pixels, so every widget set here starts just off the
        // right edge.
        val metrics = LudicDisplayUtils.getDisplayMetrics(activity)
        val offset = metrics.widthPixels.toFloat()
        // All eight answer widgets are moved off screen even if the quiz uses only one kind;
        // unused ones stay shifted.
        title.translationX = offset
        timerView.translationX = offset
        questionTextView.translationX = offset
        answerText1.translationX = offset
        answerText2.translationX = offset
        answerText3.translationX = offset
        answerText4.translationX = offset
        answerImage1.translationX = offset
        answerImage2.translationX = offset
        answerImage3.translationX = offset
        answerImage4.translationX = offset
        // Each animator lasts 600 ms; its start delay sets the order, and playTogether starts all
        // the delays at once.
        val animators = ArrayList<Animator>()
        animators.add(createTranslationAnimator(title, 0L, 0f))
        animators.add(createTranslationAnimator(timerView, 300L, 0f))
        animators.add(createTranslationAnimator(questionTextView, 600L, 0f))
        // The variable holds the start delay of the last widget added, not a total length.
        // Example: hint NONE and three texts gives title 0, timer 300, question 600, hint 900,
        // answers 1200, 1500 and 1800, ending at 2400 ms.
        var duration = 600L
        // The hint slides in only in the case where showQuestion displays it.
        if (HelpOption.NONE == askQuestionState.hintState) {
            hintTextView.translationX = offset
            duration += 300L
            animators.add(createTranslationAnimator(hintTextView, duration, 0f))
        }
        // Only answers present in the list get an animator, so a missing slot adds no 300 ms step
        // and leaves no gap in the order.
        val quiz = askQuestionState.quiz
        if (quiz is QuizContent.Texts) {
            quiz.texts.getOrNull(0)?.let {
                duration += 300L
                animators.add(createTranslationAnimator(answerText1, duration, 0f))
            }
            quiz.texts.getOrNull(1)?.let {
                duration += 300L
                animators.add(createTranslationAnimator(answerText2, duration, 0f))
            }
            quiz.texts.getOrNull(2)?.let {
                duration += 300L
                animators.add(createTranslationAnimator(answerText3, duration, 0f))
            }
            quiz.texts.getOrNull(3)?.let {
                duration += 300L
                animators.add(createTranslationAnimator(answerText4, duration, 0f))
            }
        } else if (quiz is QuizContent.Images) {
            quiz.urls.getOrNull(0)?.let {
                duration += 300L
                animators.add(createTranslationAnimator(answerImage1, duration, 0f))
            }
            quiz.urls.getOrNull(1)?.let {
                duration += 300L
                animators.add(createTranslationAnimator(answerImage2, duration, 0f))
            }
            quiz.urls.getOrNull(2)?.let {
                duration += 300L
                animators.add(createTranslationAnimator(answerImage3, duration, 0f))
            }
            quiz.urls.getOrNull(3)?.let {
                duration += 300L
                animators.add(createTranslationAnimator(answerImage4, duration, 0f))
            }
        }
        val set = AnimatorSet()
        set.playTogether(animators)
        set.start()
    }

    /**
     * Animate move of page on X
     * for initiate animation
     */
    private fun animateChronoIntro() {
        // Fixed order with no branches: title 0, timer 300, warning text 600, ready button 900 ms,
        // the last one ending at 1500 ms.
        val metrics = LudicDisplayUtils.getDisplayMetrics(activity)
        val offset = metrics.widthPixels.toFloat()
        title.translationX = offset
        timerView.translationX = offset
        chronoWarnText.translationX = offset
        chronoWarnButton.translationX = offset
        val animators = ArrayList<Animator>()
        animators.add(createTranslationAnimator(title, 0L, 0f))
        animators.add(createTranslationAnimator(timerView, 300L, 0f))
        animators.add(createTranslationAnimator(chronoWarnText, 600L, 0f))
        animators.add(createTranslationAnimator(chronoWarnButton, 900L, 0f))
        val set = AnimatorSet()
        set.playTogether(animators)
        set.start()
    }

    /**
     * Used for both failure results; isChronoExceeded only picks the title string, and the title
     * is coloured ludic_error in both cases.
     */
    private fun showResultHeader(resultState: AnswersResultState, isChronoExceeded: Boolean) {
        resultTitle.text = if (isChronoExceeded) activity.getString(R.string.ludic_question_chronoDidStop) else activity.getString(R.string.ludic_question_failure)
        resultTitle.setTextColor(activity.getColorCompat(R.color.ludic_error))
        show(answerWasTextView)
        show(separatorImageView)
        // The correct answer is shown as text or as an image depending on the answer type; a
        // failed image load falls back to bg_placeholder.
        val answer = resultState.answer
        if (answer is QuizAnswer.Text) {
            answerTextView.text = answer.text
            show(answerTextView)
        } else if (answer is QuizAnswer.Image) {
            answerImageView.loadFitCenterOrDefault(answer.url, R.drawable.bg_placeholder)
            show(answerImageView)
        }
    }

    /**
     * Shows the result of the answer
     * with its explanation
     *
     * @param resultState result state
     */
    private fun showResult(resultState: AnswersResultState) {
        // The help option is reset to NONE whenever a result is shown.
        show(resultScrollView)
        selectHelp(HelpOption.NONE)
        explanationTextView.text = resultState.explanation
        resultState.mascotEntityUrl?.let {
            mascotImageView.loadFitCenterOrDefault(it, R.drawable.bg_placeholder)
            show(mascotImageView)
        }
        // The when covers TIME_EXCEEDED, WRONG and RIGHT; only the two failure cases show the
        // correct answer block.
        when (resultState.resultType) {
            AnswerResult.TIME_EXCEEDED -> {
                showResultHeader(resultState, true)
            }
            AnswerResult.WRONG -> {
                showResultHeader(resultState, false)
            }
            // RIGHT sets only the title text; its colour is not set here, so it keeps what the
            // view already had.
            AnswerResult.RIGHT -> {
                resultTitle.text = activity.getString(R.string.ludic_question_success)
            }
        }
        // These widgets are shown for every result type.
        show(continueButton)
        show(resultTitle)
        show(explanationTextView)
        resultState.chronoValue?.let {
            showTimerState(it)
        }
    }

    /**
     * Animates the alpha of the target to 0
     */
    private fun createFadeInAnimator(target: View, offset: Long): ObjectAnimator {
        // Fades alpha to 0 over 600 ms after offset ms; it is paired with a slide to the left so
        // outgoing widgets leave and vanish together.
        val animator = ObjectAnimator.ofFloat(target, "alpha", 0f)
        animator.duration = 600L
        animator.startDelay = offset
        animator.interpolator = LudicInterpolators.INSTANCE.interpolator
        return animator
    }

    /**
     * Needs the previous question state so it knows which answer slots to animate out.
     */
    private fun animateResultIntro(result: AnswersResultState, ask: AskQuestionState) {
        val metrics = LudicDisplayUtils.getDisplayMetrics(activity)
        val offset = metrics.widthPixels.toFloat()
        // Every result widget is moved off screen, even ones that will not be shown for this
        // result type.
        resultTitle.translationX = offset
        mascotImageView.translationX = offset
        answerWasTextView.translationX = offset
        separatorImageView.translationX = offset
        answerTextView.translationX = offset
        answerImageView.translationX = offset
        explanationTextView.translationX = offset
        continueButton.translationX = offset
        val animators = ArrayList<Animator>()
        // Outgoing question, hint and answers all leave at once with no delay; the hint is
        // animated even when it was never shown.
        animators.add(createOffsetTranslationAnimator(questionTextView, 0L, -offset))
        animators.add(createFadeInAnimator(questionTextView, 0L))
        animators.add(createOffsetTranslationAnimator(hintTextView, 0L, -offset))
        animators.add(createFadeInAnimator(hintTextView, 0L))
        val quiz = ask.quiz
        if (quiz is QuizContent.Texts) {
            quiz.texts.getOrNull(0)?.let {
                animators.add(createOffsetTranslationAnimator(answerText1, 0L, -offset))
                animators.add(createFadeInAnimator(answerText1, 0L))
            }
            quiz.texts.getOrNull(1)?.let {
                animators.add(createOffsetTranslationAnimator(answerText2, 0L, -offset))
                animators.add(createFadeInAnimator(answerText2, 0L))
            }
            quiz.texts.getOrNull(2)?.let {
                animators.add(createOffsetTranslationAnimator(answerText3, 0L, -offset))
                animators.add(createFadeInAnimator(answerText3, 0L))
            }
            quiz.texts.getOrNull(3)?.let {
                animators.add(createOffsetTranslationAnimator(answerText4, 0L, -offset))
                animators.add(createFadeInAnimator(answerText4, 0L))
            }
        } else if (quiz is QuizContent.Images) {
            quiz.urls.getOrNull(0)?.let {
                animators.add(createOffsetTranslationAnimator(answerImage1, 0L, -offset))
                animators.add(createFadeInAnimator(answerImage1, 0L))
            }
            quiz.urls.getOrNull(1)?.let {
                animators.add(createOffsetTranslationAnimator(answerImage2, 0L, -offset))
                animators.add(createFadeInAnimator(answerImage2, 0L))
            }
            quiz.urls.getOrNull(2)?.let {
                animators.add(createOffsetTranslationAnimator(answerImage3, 0L, -offset))
                animators.add(createFadeInAnimator(answerImage3, 0L))
            }
            quiz.urls.getOrNull(3)?.let {
                animators.add(createOffsetTranslationAnimator(answerImage4, 0L, -offset))
                animators.add(createFadeInAnimator(answerImage4, 0L))
            }
        }
        // Incoming widgets start at 600 ms, once the outgoing ones finish. Example, WRONG with
        // mascot and text answer: title 600, mascot 900, "answer was" 1200, answer 1500, separator
        // 1800, explanation 2100, continue 2900 ms.
        var duration = 600L
        animators.add(createTranslationAnimator(resultTitle, duration, 0f))
        result.mascotEntityUrl?.let {
            duration += 300L
            animators.add(createTranslationAnimator(mascotImageView, duration, 0f))
        }
        // For RIGHT the answer block is skipped; with no mascot the order is title 600,
        // explanation 900, continue 1700 ms.
        if (AnswerResult.RIGHT != result.resultType) {
            duration += 300L
            animators.add(createTranslationAnimator(answerWasTextView, duration, 0f))
            val answer = result.answer
            if (answer is QuizAnswer.Text) {
                duration += 300L
                animators.add(createTranslationAnimator(answerTextView, duration, 0f))
            } else if (answer is QuizAnswer.Image) {
                duration += 300L
                animators.add(createTranslationAnimator(answerImageView, duration, 0f))
            }
            duration += 300L
            animators.add(createTranslationAnimator(separatorImageView, duration, 0f))
        }
        // The continue button waits 800 ms after the explanation, not 300, so it arrives last.
        duration += 300L
        animators.add(createTranslationAnimator(explanationTextView, duration, 0f))
        duration += 800L
        animators.add(createTranslationAnimator(continueButton, duration, 0f))


        val set = AnimatorSet()
        set.playTogether(animators)
        set.start()
    }

    /**
     * Animate move of page on X
     * for initiate animation
     *
     * @param askQuestionState question state
     */
    private fun animateQuestionExit(askQuestionState: AskQuestionState) {
        // Runs when the warning gives way to the question; title and timer stay where they are,
        // and only the question and answers come in.
        val metrics = LudicDisplayUtils.getDisplayMetrics(activity)
        val offset = metrics.widthPixels.toFloat()
        // Both answer families are moved off screen; only slots present in the quiz slide back.
        questionTextView.translationX = offset
        answerText1.translationX = offset
        answerText2.translationX = offset
        answerText3.translationX = offset
        answerText4.translationX = offset
        answerImage1.translationX = offset
        answerImage2.translationX = offset
        answerImage3.translationX = offset
        answerImage4.translationX = offset
        // The warning text and ready button slide left and fade together from time 0.
        val animators = ArrayList<Animator>()
        animators.add(createOffsetTranslationAnimator(chronoWarnText, 0L, -offset))
        animators.add(createFadeInAnimator(chronoWarnText, 0L))
        animators.add(createOffsetTranslationAnimator(chronoWarnButton, 0L, -offset))
        animators.add(createFadeInAnimator(chronoWarnButton, 0L))
        // The question comes in at 600 ms once the warning has left; answers follow every 300 ms.
        var duration = 600L
        animators.add(createTranslationAnimator(questionTextView, duration, 0f))
        val quiz = askQuestionState.quiz
        if (quiz is QuizContent.Texts) {
            quiz.texts.getOrNull(0)?.let {
                duration += 300L
                animators.add(createTranslationAnimator(answerText1, duration, 0f))
            } ?: run {
                // When slot 1 is empty, duration is set to 600 and stays there, so the next
                // present slot still starts at 900 ms.
                duration = 600L
            }
            quiz.texts.getOrNull(1)?.let {
                duration += 300L
                animators.add(createTranslationAnimator(answerText2, duration, 0f))
            }
            quiz.texts.getOrNull(2)?.let {
                duration += 300L
                animators.add(createTranslationAnimator(answerText3, duration, 0f))
            }
            quiz.texts.getOrNull(3)?.let {
                duration += 300L
                animators.add(createTranslationAnimator(answerText4, duration, 0f))
            }
        } else if (quiz is QuizContent.Images) {
            quiz.urls.getOrNull(0)?.let {
                duration += 300L
                animators.add(createTranslationAnimator(answerImage1, duration, 0f))
            } ?: run {
                duration = 600L
            }
            quiz.urls.getOrNull(1)?.let {
                duration += 300L
                animators.add(createTranslationAnimator(answerImage2, duration, 0f))
            }
            quiz.urls.getOrNull(2)?.let {
                duration += 300L
                animators.add(createTranslationAnimator(answerImage3, duration, 0f))
            }
            quiz.urls.getOrNull(3)?.let {
                duration += 300L
                animators.add(createTranslationAnimator(answerImage4, duration, 0f))
            }
        }
        val set = AnimatorSet()
        set.playTogether(animators)
        set.start()

    }

    /**
     * Only shows views; nothing in this class hides a widget, so the widgets of an earlier state
     * leave the screen only through the exit animations.
     */
    private fun show(view: View) = view.show()

    private fun initViews() {

    }

    /**
     * Shows the timer
     * with the given chrono value
     *
     * @param chronoValue config of timer
     */
    private fun showTimerState(chronoValue: ChronoValue) {
        // The timer is made visible before its value is set.
        show(timerView)
        timerView.chronoValue = chronoValue
    }

    override fun setCompleted(hasSuccess: Boolean) {
        presenter.setCompleted(hasSuccess)
    }

    /**
     * Order matters: the widgets must be bound before any showState call, because the show methods
     * read the lateinit fields.
     */
    override fun onViewCreated(rootView: View) {
        presenter.bindView(this)
        ButterKnife.bind(this, rootView)
        initViews()
        presenter.showLoading()
        // Resets the previous state so the first state after view creation gets an intro
        // animation.
        viewModel = null
    }

    override fun onDestroy() {
        presenter.detach()
    }

    override fun setParams(stepParams: LudicStepParameters<Challenge.ChallengeQuiz>) {
        presenter.setParams(stepParams)
    }

    override fun onStart() {
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
    }

    /**
     * The continue button forwards to presenter.hideLoading.
     */
    @OnClick(R.id.ludic_step_quiz_continue_button)
    fun onContinueButtonClick() {
        presenter.hideLoading()
    }

    /**
     * The ready button on the chrono warning forwards to presenter.finishQuiz.
     */
    @OnClick(R.id.ludic_step_quiz_ready_btn)
    fun onReadyBtnClick() {
        presenter.finishQuiz()
    }

    /**
     * Each button passes the 1-based slot number to presenter.showChrono.
     */
    @OnClick(R.id.ludic_step_image_answer_1_btn)
    fun onValidateAnswer1() {
        presenter.showChrono(1)
    }

    @OnClick(R.id.ludic_step_image_answer_2_btn)
    fun onValidateAnswer2() {
        presenter.showChrono(2)
    }

    @OnClick(R.id.ludic_step_image_answer_3_btn)
    fun onValidateAnswer3() {
        presenter.showChrono(3)
    }

    @OnClick(R.id.ludic_step_image_answer_4_btn)
    fun onValidateAnswer4() {
        presenter.showChrono(4)
    }

    /**
     * This second set of ids maps to the same slot numbers 1 to 4, so both kinds of answer buttons
     * reach the presenter the same way.
     */
    @OnClick(R.id.ludic_step_quiz_validate_answer_1)
    fun onValidateImage1() {
        presenter.showChrono(1)
    }

    @OnClick(R.id.ludic_step_quiz_validate_answer_2)
    fun onValidateImage2() {
        presenter.showChrono(2)
    }

    @OnClick(R.id.ludic_step_quiz_validate_answer_3)
    fun onValidateImage3() {
        presenter.showChrono(3)
    }

    @OnClick(R.id.ludic_step_quiz_validate_answer_4)
    fun onValidateImage4() {
        presenter.showChrono(4)
    }

    override fun setController(controller: LudicStepController) {
        hintController = controller
    }

    /**
     * Does nothing while no controller has been set.
     */
    override fun selectHelp(hintState: HelpOption) {
        hintController?.selectHelp(hintState)
    }

    /**
     * Entry point for the presenter: each call records the state, runs the transition, then fills
     * the widgets.
     */
    override fun showState(stateHandler: QuizState) {
        // The previous state must be read before it is overwritten, because the transition depends
        // on the old and new pair.
        val lastModel = this.viewModel
        this.viewModel = stateHandler
        // The transition runs first so incoming widgets are already placed off screen when they
        // are filled and shown below.
        transitionViewModel(lastModel, stateHandler)
        show(title)
        // The title is shown for all three states; each state then shows only its own widgets.
        if (stateHandler is WarnChronoState) {
            showChronoWarning(stateHandler)
        } else if (stateHandler is AskQuestionState) {
            showQuestion(stateHandler)
        } else if (stateHandler is AnswersResultState) {
            showResult(stateHandler)
        }
    }
}
