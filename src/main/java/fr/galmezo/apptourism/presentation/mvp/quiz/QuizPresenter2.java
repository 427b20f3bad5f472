/*
 * Runs a quiz screen one question at a time. onTimerTick fetches a quiz for a place id through the
 * use case, off the UI thread with the result delivered on it. It then stores the quiz, starts a
 * countdown when the quiz has a timer value, and shows the question at questionIndex. While the
 * state is Unanswered, answer taps toggle selectedAnswer. A confirm tap or a countdown timeout
 * scores the selection and switches to Answered, and the next confirm tap advances. The quiz must
 * be loaded before any tap, because those paths read it without a null check; every call to the
 * view is skipped while no view is attached.
 */
package fr.galmezo.apptourism.presentation.mvp.quiz;

import app.branding.BrandingManager;
import app.tour.usecase.GetPoiQuizUseCase;
import app.rx.threading.ThreadSwitchKt;
import app.core.resource.CountdownController;
import app.view.lifecycle.DisposableHost;
import app.ui.mvp.BrandedView;

import io.reactivex.Single;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.quiz.Answer;
import fr.galmezo.apptourism.domain.model.quiz.Quiz;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class QuizPresenter2 implements QuizPresenter {
    /**
     * Passed as the tick interval to every countdown this presenter creates; it is set to 30 in
     * the static initializer.
     */
    private static final long TICK_INTERVAL;
    // Dependencies
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    private final GetPoiQuizUseCase getQuizUseCase;

    // View
    private QuizView2 view;

    // Internal State
    private QuestionViewModel.QuestionStatus state;
    /**
     * Set only by setQuiz once a load succeeds; null until then.
     */
    private Quiz quiz;
    /**
     * Zero-based position in quiz.getQuestions(); it only ever grows, by one per advance.
     */
    private int questionIndex;
    /**
     * Count of questions answered correctly, incremented only in evaluateAnswer.
     */
    private int score;

    /** Selected answer index, or null if none selected yet */
    private Integer selectedAnswer;

    /** Timer counting down the question time; evaluates the current selection on timeout */
    private CountdownController countDownTimer;

    public QuizPresenter2(
            DisposableHost rxSubscriber,
            BrandingManager brandingService,
            GetPoiQuizUseCase getQuiz,
            boolean active,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // Default-argument constructor: when bit 8 of defaultsMask is set, false replaces the
        // passed active value. For example, mask 8 gives false, and mask 0 keeps active as given.
        this(rxSubscriber, brandingService, getQuiz, (defaultsMask & 8) != 0 ? false : active);
    }

    public QuizPresenter2(
            DisposableHost rxSubscriber,
            BrandingManager brandingService,
            GetPoiQuizUseCase getQuiz,
            boolean active
    ) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.getQuizUseCase = getQuiz;
        // Starts in Unanswered so the first question accepts selections and a confirm tap.
        state = QuestionViewModel.QuestionStatus.Unanswered.INSTANCE;
    }



    /**
     * Advance to next question (or show the progress if last), and restart timer if needed
     */
    private void advanceQuestion() {
        // getLastIndex is size minus one. With 5 questions, index 4 is the last, so
        // showProgress(score, 5) is called and the state stays Answered; any further confirm tap
        // shows the progress again.
        if (questionIndex == CollectionsKt.getLastIndex(quiz.getQuestions())) {
            final QuizView2 view = getView();
            // No more questions
            if (view != null) {
                view.showProgress(score, quiz.getQuestions().size());
            }
        } else {
            questionIndex++;
            // Clearing the selection and resetting to Unanswered lets the new question accept taps
            // again.
            selectedAnswer = null;
            state = QuestionViewModel.QuestionStatus.Unanswered.INSTANCE;
            // Each question gets a new controller with the full time; the previous countdown was
            // already cancelled when that question was answered.
            if (quiz.getTimerValue() != null) {
                //noinspection ConstantConditions
                startCountdown(quiz.getTimerValue());
            }

            showCurrentQuestion();
        }
    }

    private void startCountdown(int seconds) {
        // The duration is computed in long arithmetic, so 20 seconds becomes 20000 without int
        // overflow. TickCallback keeps the total seconds so that every tick can report it with the
        // remaining time.
        countDownTimer = new CountdownController(
                seconds * 1000L,
                TICK_INTERVAL,
                //
                // On timeout, evaluate the current selection
                //
                new TimeoutCallback(),
                new TickCallback(seconds));

        countDownTimer.start();
    }

    private void showCurrentQuestion() {
        // The timer stays null unless the quiz has a timer value and a countdown exists, so
        // untimed quizzes show no timer.
        QuestionViewModel.TimerValue timer = null;
        Integer timeout = quiz.getTimerValue();
        Long remaining = countDownTimer != null ? countDownTimer.getRemaining() : null;
        if (timeout != null && remaining != null) {
            timer = new QuestionViewModel.TimerValue(timeout, remaining);
        }

        // The displayed position is one-based: index 0 of 8 questions is shown as 1 of 8.
        QuestionViewModel viewModel = new QuestionViewModel(
                quiz.getQuestions().get(this.questionIndex),
                this.questionIndex + 1,
                quiz.getQuestions().size(),
                selectedAnswer,
                quiz.getTitle(),
                timer,
                state);

        final QuizView2 view = getView();
        if (view != null) {
            view.showQuestion(viewModel);
        }
    }

    @NotNull
    @Override
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    @Override
    public void onConfirmTap() {
        // If currently unanswered, lock in the answer
        if (state instanceof QuestionViewModel.QuestionStatus.Unanswered) {
            // With requireSelection set, a confirm tap with nothing validly selected changes
            // nothing.
            evaluateAnswer(true);
        }
        // If already answered, move to next question
        else if (state instanceof QuestionViewModel.QuestionStatus.Answered) {
            // A second tap after an answer has been scored moves on, or shows the progress on the
            // last question.
            advanceQuestion();
        }
    }

    @NotNull
    @Override
    public BrandingManager getRegistry() {
        return brandingService;
    }

    @Override
    public void detach() {
        QuizPresenter.QuizPresenterDefaults.detachView(this);
    }

    @Override
    public void onTimerTick(long poiId) {
        // The poi id is wrapped in the use case parameters; questionIndex and score keep their
        // current values when the quiz arrives.
        final Single<Quiz> getQuiz = getQuizUseCase.execute(new GetPoiQuizUseCase.PoiQuizParams(poiId));

        // The subscription joins the host's composite disposable, so disposing the host also ends
        // a pending load.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.singleFromBgToUI(getQuiz),
                        (@NotNull Throwable it) -> {
                            final QuizView2 view = getView();
                            if (view != null) {
                                view.showError(it);
                            }
                            return Unit.INSTANCE;
                        },
                        (@NotNull Quiz quiz) -> {
                            // The quiz is stored first because startQuizTimer reads its timer
                            // value and questions.
                            setQuiz(this, quiz);

                            startQuizTimer(this);
                            return Unit.INSTANCE;
                        }),
                getSubscriber().getCompositeDisposable());
    }

    @NotNull
    @Override
    public BrandingEntity getBranding() {
        return QuizPresenter.QuizPresenterDefaults.getBranding(this);
    }

    @Override
    public void bindView(@NotNull BrandedView v) {
        // A view that is not a QuizView2 makes this cast throw ClassCastException.
        attach((QuizView2) v);
    }

    @Override
    public void attach(@NotNull QuizView2 view) {
        QuizPresenter.QuizPresenterDefaults.attachView(this, view);
    }

    @Override
    public void onBrandingChanged(@NotNull BrandingEntity brandingEntity) {
        QuizPresenter.QuizPresenterDefaults.setBranding(this, brandingEntity);
    }

    @Override
    public QuizView2 getView() {
        return this.view;
    }

    @Override
    public void setView(QuizView2 v) {
        this.view = v;
    }

    @Override
    public void start() {
        QuizPresenter.QuizPresenterDefaults.onStart(this);
        // Restarts an existing countdown when the presenter starts again; nothing happens before a
        // quiz with a timer has been loaded or once the current question is answered.
        if (countDownTimer != null && state instanceof QuestionViewModel.QuestionStatus.Unanswered) {
            //noinspection ConstantConditions
            countDownTimer.start();
        }
    }

    @Override
    public void stop() {
        QuizPresenter.QuizPresenterDefaults.onStop(this);
        // Cancelling here means start() can only restart the countdown while the question is still
        // unanswered.
        if (countDownTimer != null) {
            countDownTimer.cancelTimer();
        }
    }

    @Override
    public void setActive(boolean active) {

    }

    @Override
    public void onAnswerSelected(int answerIndex) {
        // Only allow change if unanswered
        if (!Intrinsics.areEqual(state, QuestionViewModel.QuestionStatus.Unanswered.INSTANCE)) return;

        int lastAnswerIndex = CollectionsKt.getLastIndex(quiz.getQuestions().get(questionIndex).getAnswers());
        // Indices past the last answer return early. With 4 answers, index 4 is ignored and index
        // 3 is accepted.
        if (!(answerIndex <= lastAnswerIndex)) return;

        // If tapping again, unselect
        selectedAnswer = selectedAnswer == null || !selectedAnswer.equals(answerIndex)
                ? answerIndex
                : null;

        // Update UI
        showCurrentQuestion();
    }

    /**
     * Evaluate the currently selected answer. With {@code requireSelection}, nothing happens
     * while no valid answer is selected; otherwise a missing answer counts as incorrect.
     */
    private void evaluateAnswer(boolean requireSelection) {
        // Read once, so both the lookup and the scoring use the same selection.
        Integer answerIndex = this.selectedAnswer;

        // getOrNull yields null for an index outside the answer list, so such a selection is
        // treated as no selection.
        Answer selected = answerIndex != null
                ? CollectionsKt.getOrNull(quiz.getQuestions().get(questionIndex).getAnswers(), answerIndex)
                : null;

        if (requireSelection && selected == null) {
            return;
        }

        // Without a selection, isCorrect is false; a timeout with nothing chosen therefore records
        // Answered(false) and leaves the score unchanged.
        boolean isCorrect = selected != null && selected.isCorrect();
        if (isCorrect) {
            score++;
        }

        // Switching to Answered blocks further selections, and it routes the next confirm tap to
        // advanceQuestion.
        this.state = new QuestionViewModel.QuestionStatus.Answered(isCorrect);
        if (countDownTimer != null) {
            // Cancelling stops a later timeout from scoring the same question a second time.
            countDownTimer.cancelTimer();
        }

        showCurrentQuestion();
    }

    /**
     * Callback for countdown timeout: evaluates the current selection, even if none is selected.
     */
    private final class TimeoutCallback extends Lambda<Unit> implements Function0<Unit> {
        TimeoutCallback() {
            // Declares an arity of zero, matching Function0.
            super(0);
        }

        @Override
        public Unit invoke() {
            // Passing false makes a missing selection count as a wrong answer instead of being
            // ignored.
            evaluateAnswer(false);
            return Unit.INSTANCE;
        }
    }


    /**
     * Callback for timer tick (every TICK_INTERVAL), showing the remaining time.
     */
    private final class TickCallback extends Lambda<Unit> implements Function1<Long, Unit> {
        /**
         * The total question time in seconds, reported unchanged with every tick.
         */
        private final int seconds;

        TickCallback(int seconds) {
            super(1);
            this.seconds = seconds;
        }

        @Override
        public Unit invoke(Long aLong) {
            // Unboxes the remaining time supplied by the controller on each tick.
            long ms = aLong;

            final QuizView2 view = getView();
            if (view != null) {
                // Only the timer part of the view is refreshed here; the question is not redrawn.
                view.showTimer(new QuestionViewModel.TimerValue(
                        seconds,
                        ms));
            }
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // The Companion instance is created and discarded; the initializer's only lasting effect
        // is setting TICK_INTERVAL.
        new QuizPresenter2.Companion((DefaultConstructorMarker) null);
        TICK_INTERVAL = 30L;
    }

    public static void startQuizTimer(QuizPresenter2 presenter) {
        // Static entry points that reach private members; onTimerTick's success callback uses
        // setQuiz and startQuizTimer.
        presenter.startQuestionTimer();
    }


    public static void setQuiz(QuizPresenter2 presenter, Quiz quiz) {
        presenter.quiz = quiz;
    }

    public static void submitAnswer(QuizPresenter2 presenter, boolean requireSelection) {
        // Forwards to evaluateAnswer with the same requireSelection rule.
        presenter.evaluateAnswer(requireSelection);
    }

    private void startQuestionTimer() {
        // Requires quiz to be set; a quiz without a timer value still shows its current question,
        // just without a countdown.
        if (quiz.getTimerValue() != null) {
            //noinspection ConstantConditions
            startCountdown(quiz.getTimerValue());
        }

        showCurrentQuestion();
    }
}
