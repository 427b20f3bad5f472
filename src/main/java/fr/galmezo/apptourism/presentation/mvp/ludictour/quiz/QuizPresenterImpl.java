/*
 * Runs one quiz step of a ludic tour as a small state machine. showLoading subscribes to the
 * stored progress of the step, and each new progress goes through updateProgress and updateState.
 * updateState picks one QuizState (chronometer warning, question or result) and hands it to the
 * view through showState. A user action builds a changed copy of the progress and passes it to
 * persistProgress, which saves it on the io scheduler and feeds it straight back into updateState,
 * so the screen never waits for the save. The optional countdown lives in chrono and runs only
 * while the question is shown. setParams must run before showLoading, since every path reads
 * params.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.quiz;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.branding.BrandingManager;
import app.core.resource.CountdownController;
import app.data.model.ContentType2;
import app.rx.threading.ThreadSwitchKt;
import app.tour.progress.TourLudUpdate;
import app.tour.progress.TourProgressUpdater;
import app.tour.progress.TourProgressUseCase;
import app.ui.mvp.BrandedView;
import app.view.lifecycle.DisposableHost;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.challenge.MascotEntity;
import fr.galmezo.apptourism.domain.model.quiz.Answer;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicDisplayUtils;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.AnswerResult;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.ChronoValue;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepParameters;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Default implementation of {@link LudicQuizView}: the user picks one of up to four answers, given
 * as texts or images, and is right when the picked answer is a correct one. A timed quiz first
 * shows a warning, then fails when its chronometer runs out. The hint is given once, on request.
 */
public final class QuizPresenterImpl implements LudicQuizView {

    /**
     * The chronometer ticks every 30 ms, so the remaining time shown on the view updates smoothly.
     */
    private static final long CHRONO_TICK_MS = 30L;

    /**
     * Injected collaborators: the host whose composite disposable owns every subscription made
     * here, the branding registry, and the three progress use cases that complete, read and save
     * the step.
     */
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    private final TourProgressUpdater completeLudicStep;
    private final TourProgressUseCase getLudicStepProgress;
    private final TourLudUpdate updateLudicStepProgress;

    /**
     * Attached view; may be null, in which case showState still records the state but draws
     * nothing.
     */
    private LudicQuizStateView view;
    /**
     * Set by setParams and read with no null check by showLoading, updateState and the chronometer
     * helpers, so it must be set before any of them runs.
     */
    private LudicStepParameters<Challenge.ChallengeQuiz> params;
    /**
     * Latest progress of the step: null until the first load and again after detach, and every
     * user action does nothing while it is null.
     */
    private LudicStepProgress progress;
    /**
     * Last state handed to showState; null means nothing is on screen yet, so the next state is
     * drawn even if it equals an earlier one.
     */
    private QuizState state;
    /**
     * Load subscription; while it is live, showLoading only redraws from the current progress.
     */
    private Disposable progressSubscription;
    /**
     * Running countdown, or null; startChrono does not start a second one while this is set.
     */
    private CountdownController chrono;
    /**
     * Set through setCompleted. While true, the quiz is neither answered nor completed again.
     */
    private boolean completed;

    /**
     * Variant taking a defaults mask; the marker is never read and every other argument passes
     * through unchanged.
     */
    public QuizPresenterImpl(final @NonNull DisposableHost rxSubscriber,
                             final @NonNull BrandingManager brandingService,
                             final @NonNull TourProgressUpdater completeLudicStep,
                             final @NonNull TourProgressUseCase getLudicStepProgress,
                             final @NonNull TourLudUpdate updateLudicStepProgress,
                             final boolean completed,
                             final int defaultsMask,
                             final DefaultConstructorMarker marker) {
        // When bit 0x20 of defaultsMask is set, completed falls back to false whatever value was
        // passed.
        this(rxSubscriber, brandingService, completeLudicStep, getLudicStepProgress, updateLudicStepProgress, (defaultsMask & 0x20) != 0 ? false : completed);
    }

    /**
     * @param completeLudicStep       Use case completing the ludic step with its {@link LudicStepProgress progress}.
     * @param getLudicStepProgress    Use case returning the {@link LudicStepProgress} of the current ludic step.
     * @param updateLudicStepProgress Use case saving the {@link LudicStepProgress progress of the ludic step}.
     */
    public QuizPresenterImpl(final @NonNull DisposableHost rxSubscriber,
                             final @NonNull BrandingManager brandingService,
                             final @NonNull TourProgressUpdater completeLudicStep,
                             final @NonNull TourProgressUseCase getLudicStepProgress,
                             final @NonNull TourLudUpdate updateLudicStepProgress,
                             final boolean completed) {
        // Only stores the dependencies; nothing is loaded until setParams and showLoading are
        // called.
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.completeLudicStep = completeLudicStep;
        this.getLudicStepProgress = getLudicStepProgress;
        this.updateLudicStepProgress = updateLudicStepProgress;
        this.completed = completed;
    }

    /*
     ****************************************************************************
     * View calls
     ****************************************************************************
     */

    /**
     * The view calls this once it is bound: the progress of the step is loaded and shown.
     */
    @Override
    public void showLoading() {
        // A new view shows the state again from the start.
        state = null;
        // A live load means the progress is already current, so it is redrawn at once; because
        // state was just cleared, showState cannot skip it as unchanged. If no progress has
        // arrived yet, updateState draws nothing.
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            updateState();
            return;
        }
        // Reads the progress of the step at the params index in the background and delivers it on
        // the UI thread; errors go to the global RxJava error handler wrapped as not implemented,
        // and completion does nothing.
        progressSubscription = SubscribersKt.subscribeBy(ThreadSwitchKt.observableFromBgToUI(
                getLudicStepProgress.getTourProgress(new TourProgressUseCase.TourProgressParams(params.getIndex()))
        ), error -> { RxJavaPlugins.onError(new OnErrorNotImplementedException(error)); return Unit.INSTANCE; }, () -> Unit.INSTANCE, (LudicStepProgress updatedProgress) -> {
            // Each emission goes through updateProgress, which ignores a progress equal to the
            // current one unless no state is shown yet.
            updateProgress(updatedProgress);
            return Unit.INSTANCE;
        });
        // Owned by the host's composite, so clearing the host ends the load.
        DisposableKt.addTo(progressSubscription, getSubscriber().getCompositeDisposable());
    }

    /**
     * The view calls this from the ready button of the chronometer warning: the chronometer of the
     * quiz starts.
     */
    @Override
    public void finishQuiz() {
        // Read once so the null check and the copy use the same progress.
        final LudicStepProgress progress = this.progress;
        // Acts only from the warning screen: once the question is shown the state differs, so a
        // second tap is ignored.
        if (completed || progress == null || !(state instanceof QuizState.WarnChronoState)) return;
        // The copy carries the current time as the start the chronometer counts from, and is saved
        // with finished false. updateState then shows the question and starts the countdown.
        persistProgress(LudicStepProgress.copy$default(progress, 0, null, System.currentTimeMillis(), null, 0, null, null, 123, null), false);
    }

    /**
     * The view calls this with the 1-based index of the picked answer, which is then checked and
     * recorded; an index with no answer is ignored.
     */
    @Override
    public void showChrono(int durationInSecond) {
        // Answers count only while isAsking holds.
        if (!isAsking()) return;
        // getOrNull turns an out-of-range index into null: with four answers, 1 picks the first,
        // while 0 or 5 give null and the tap is ignored.
        final Answer answer = CollectionsKt.getOrNull(params.getStep().getAnswers(), durationInSecond - 1);
        if (answer == null) return;
        // Only whether the picked answer is marked correct goes to endQuiz; which answer was
        // picked is not recorded.
        endQuiz(answer.isCorrect());
    }

    /**
     * The view calls this from the continue button of the result: the step is completed and the
     * tour moves on to the next step.
     */
    @Override
    public void hideLoading() {
        final LudicStepProgress progress = this.progress;
        // Runs only once a result is recorded (success set) and never while completed is true.
        if (completed || progress == null || progress.getSuccess() == null) return;
        // Sent on the io scheduler with no callbacks. The presenter does not wait for it or change
        // its own state, so completed stays as setCompleted left it.
        final Disposable subscription = completeLudicStep.updateLudicProgress(
                        new TourProgressUpdater.ProgressUpdateParams(progress))
                .subscribeOn(Schedulers.io())
                .subscribe();
        DisposableKt.addTo(subscription, getSubscriber().getCompositeDisposable());
    }

    /**
     * The help bar gives the hint of the quiz, once.
     */
    @Override
    public void onContinue() {
        // Reading hintState makes a second tap do nothing: after the first use hintsUsed is 1,
        // updateState offers NONE, and the count stays at 1.
        if (!isAsking()) return;
        // The cast holds because isAsking has just checked the type.
        final QuizState.AskQuestionState ask = (QuizState.AskQuestionState) state;
        if (ask.getHintState() == HelpOption.HINT) {
            // hintsUsed goes up by one and is saved with finished false, so the step stays open.
            persistProgress(LudicStepProgress.copy$default(progress, 0, null, null, null, progress.getHintsUsed() + 1, null, null, 111, null), false);
        }
    }

    @Override
    public void setParams(@NonNull LudicStepParameters<Challenge.ChallengeQuiz> params) {
        // Storing new params does not redraw by itself.
        this.params = params;
    }

    @Override
    public void setCompleted(boolean completed) {
        // Only the flag changes; the state on screen is not rebuilt until the next progress or
        // showLoading.
        this.completed = completed;
    }

    @Override
    public void start() {
        LudicQuizView.LudicQuizViewDefaults.start(this);
        // Resumes the countdown if the question is showing. The time left comes from the stored
        // start time, so time spent stopped still counts.
        if (state instanceof QuizState.AskQuestionState) startChrono();
    }

    @Override
    public void stop() {
        // The countdown stops first, so no tick or timeout runs while the screen is stopped; the
        // state stays as it was.
        stopChrono();
        LudicQuizView.LudicQuizViewDefaults.stop(this);
    }

    /**
     * Activity is not tracked here; start and stop drive the countdown instead.
     */
    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void detach() {
        stopChrono();
        // Progress and state are cleared so a new view starts from nothing. The subscription
        // reference is dropped so the next showLoading subscribes again instead of only redrawing.
        this.progress = null;
        this.state = null;
        this.progressSubscription = null;
        LudicQuizView.LudicQuizViewDefaults.detachView(this);
    }

    @Override
    public void attach(@NonNull LudicQuizStateView view) {
        LudicQuizView.LudicQuizViewDefaults.attachView(this, view);
    }

    @Override
    public void bindView(final BrandedView view) {
        // A view that is not a LudicQuizStateView fails here with ClassCastException.
        attach((LudicQuizStateView) view);
    }

    @Override
    public LudicQuizStateView getView() {
        return view;
    }

    @Override
    public void setView(final LudicQuizStateView view) {
        this.view = view;
    }

    @Override
    public BrandingEntity getBranding() {
        // Branding is stored and read through the shared defaults, with brandingService as the
        // registry.
        return LudicQuizView.LudicQuizViewDefaults.getBranding(this);
    }

    @Override
    public BrandingManager getRegistry() {
        return brandingService;
    }

    @Override
    public void onBrandingChanged(@NonNull BrandingEntity branding) {
        LudicQuizView.LudicQuizViewDefaults.setBranding(this, branding);
    }

    @NonNull
    @Override
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    /*
     ****************************************************************************
     * Quiz logic
     ****************************************************************************
     */

    private void updateProgress(@NonNull LudicStepProgress updatedProgress) {
        // An equal progress is skipped only while a state is shown; with state null, after
        // showLoading or detach, it is drawn again.
        if (Intrinsics.areEqual(progress, updatedProgress) && state != null) return;
        progress = updatedProgress;
        updateState();
    }

    private void updateState() {
        final LudicStepProgress progress = this.progress;
        // Nothing is shown until the first progress arrives.
        if (progress == null) return;
        final Challenge.ChallengeQuiz step = params.getStep();
        final Integer timer = step.getTimer();
        final QuizState newState;
        // Branch order matters: a recorded result wins over everything, then an unstarted timed
        // quiz shows its warning, then a timed quiz whose time ran out is failed, and only then is
        // the question asked.
        if (progress.getSuccess() != null) {
            newState = new QuizState.AnswersResultState(resultType(progress), step.getExplanation(), correctAnswer(step),
                    mascotUrl(), resultChrono(progress));
        } else if (timer != null && progress.getChronoStartTime() == null) {
            // The timer is in seconds: 30 gives a full 30000 ms chronometer on the warning, as
            // both total and time left.
            final long total = timer * 1_000L;
            newState = new QuizState.WarnChronoState(new ChronoValue(total, total));
        } else if (timer != null && !completed && remainingMillis(progress) <= 0) {
            // The chronometer ran out while the step was away.
            endQuiz(false);
            // endQuiz saves the failure and draws the result through updateProgress, so this pass
            // draws nothing itself.
            return;
        } else {
            // An untimed quiz carries no chronometer. A timed one shows its total and the time
            // left, for example 30000 and 18000 twelve seconds after the start.
            final ChronoValue chronoValue = timer != null ? new ChronoValue(timer * 1_000L, remainingMillis(progress)) : null;
            // The hint is offered until used; once used it is shown with no further help.
            final HelpOption hintState = step.getHint() != null && progress.getHintsUsed() == 0 ? HelpOption.HINT : HelpOption.NONE;
            newState = new QuizState.AskQuestionState(step.getQuestion(), content(step), step.getHint(), hintState, chronoValue);
        }
        // The countdown runs only on the question: moving to the warning or the result stops it,
        // and startChrono ignores repeat calls.
        showState(newState);
        if (newState instanceof QuizState.AskQuestionState) {
            startChrono();
        } else {
            stopChrono();
        }
    }

    private void showState(@NonNull QuizState newState) {
        // Equal states are not redrawn, so repeated progress emissions and identical ticks leave
        // the view untouched.
        if (Intrinsics.areEqual(state, newState)) return;
        state = newState;
        final LudicQuizStateView v = view;
        if (v != null) v.showState(newState);
    }

    private boolean isAsking() {
        // All four must hold: not completed, the question on screen, progress loaded, and no
        // result recorded yet.
        return !completed && state instanceof QuizState.AskQuestionState && progress != null && progress.getSuccess() == null;
    }

    /**
     * The answers as texts, or as the URLs of their images for an image quiz.
     */
    private static QuizContent content(@NonNull Challenge.ChallengeQuiz step) {
        final List<String> values = new ArrayList<>(step.getAnswers().size());
        if (step.getQuestionType() == ContentType2.IMAGE) {
            for (Answer answer : step.getAnswers()) {
                final MediaEntity media = answer.getMedia();
                // A null keeps the slot of an answer with no media, so position i still matches
                // answer i and the 1-based index given to showChrono.
                values.add(media != null ? media.getUrl() : null);
            }
            return new QuizContent.Images(values);
        }
        for (Answer answer : step.getAnswers()) values.add(answer.getText());
        return new QuizContent.Texts(values);
    }

    /**
     * The first correct answer, shown on the result; null when no answer is marked correct.
     */
    @Nullable
    private static QuizAnswer correctAnswer(@NonNull Challenge.ChallengeQuiz step) {
        for (Answer answer : step.getAnswers()) {
            if (answer.isCorrect()) {
                if (step.getQuestionType() == ContentType2.IMAGE) {
                    final MediaEntity media = answer.getMedia();
                    // An image quiz returns the image URL, which is null when the correct answer
                    // has no media.
                    return new QuizAnswer.Image(media != null ? media.getUrl() : null);
                }
                return new QuizAnswer.Text(answer.getText());
            }
        }
        return null;
    }

    /**
     * A failed timed quiz with no time left ran out of time; any other failure is a wrong answer.
     */
    private AnswerResult resultType(@NonNull LudicStepProgress progress) {
        // Comparing with true treats a null success as not right.
        if (Intrinsics.areEqual(progress.getSuccess(), true)) return AnswerResult.RIGHT;
        final Float percent = progress.getChronoRemainingPercent();
        // Example: a timeout saves 0 remaining and gives TIME_EXCEEDED; a wrong pick with 12 of 30
        // seconds left saves 0.4 and gives WRONG.
        if (params.getStep().getTimer() != null && percent != null && percent <= 0f) return AnswerResult.TIME_EXCEEDED;
        return AnswerResult.WRONG;
    }

    @Nullable
    private String mascotUrl() {
        final MascotEntity mascot = params.getMascot();
        // A random photo is picked each time the result state is built, so a rebuilt result may
        // show another mascot.
        return mascot != null ? LudicDisplayUtils.pickRandomName(mascot.getPhotos()) : null;
    }

    /**
     * Records the result. A timed quiz keeps the share of its chronometer left when answered.
     */
    private void endQuiz(boolean success) {
        final LudicStepProgress progress = this.progress;
        if (progress == null) return;
        // Stopped before saving so no tick redraws the question after the answer.
        stopChrono();
        Float remainingPercent = null;
        final Integer timer = params.getStep().getTimer();
        if (timer != null) {
            final long total = timer * 1_000L;
            // Clamped to 0..total. With a 30 s timer, 12000 ms left gives 0.4, while 45 s elapsed
            // gives -15000, clamped to 0.
            final long remaining = Math.max(0L, Math.min(total, remainingMillis(progress)));
            // A zero timer would make the share 0/0, which is NaN, so 0 is recorded instead.
            remainingPercent = total > 0 ? (float) remaining / (float) total : 0f;
        }
        // Saved with finished true, together with the outcome and the share of time left.
        persistProgress(LudicStepProgress.copy$default(progress, 0, null, null, remainingPercent, 0, success, null, 87, null), true);
    }

    /**
     * Saves the progress in the background and shows it at once.
     */
    private void persistProgress(@NonNull LudicStepProgress updatedProgress, boolean finished) {
        // The save runs on the io scheduler; the copy is shown at once through updateProgress,
        // without waiting for the save.
        final Disposable saveDisposable = updateLudicStepProgress.execute(new TourLudUpdate.LudParams(updatedProgress, finished))
                .subscribeOn(Schedulers.io())
                .subscribe();
        DisposableKt.addTo(saveDisposable, getSubscriber().getCompositeDisposable());
        updateProgress(updatedProgress);
    }

    /**
     * Time left on the chronometer; negative once it has run out.
     */
    private long remainingMillis(@NonNull LudicStepProgress progress) {
        final Integer timer = params.getStep().getTimer();
        final Long start = progress.getChronoStartTime();
        if (timer == null || start == null) return 0L;
        // Example: a 30 s timer started 10 s ago gives 20000, and one started 35 s ago gives
        // -5000. Without a timer or a start time the result is 0.
        return timer * 1_000L - (System.currentTimeMillis() - start);
    }

    @Nullable
    private ChronoValue resultChrono(@NonNull LudicStepProgress progress) {
        final Integer timer = params.getStep().getTimer();
        if (timer == null) return null;
        final long total = timer * 1_000L;
        final Float percent = progress.getChronoRemainingPercent();
        // Rebuilt from the saved share, not the clock: 0.4 of 30 s gives 12000 ms, and a missing
        // share counts as 0.
        return new ChronoValue(total, (long) (total * (percent != null ? percent : 0f)));
    }

    private void startChrono() {
        final LudicStepProgress progress = this.progress;
        // At most one countdown runs: calls from start and from each updateState do not stack.
        if (chrono != null || progress == null || params.getStep().getTimer() == null) return;
        final long remaining = remainingMillis(progress);
        // Time already spent starts nothing; updateState fails the quiz in that case.
        if (remaining <= 0) return;
        final CountdownController timer = new CountdownController(remaining, CHRONO_TICK_MS,
                () -> {
                    // Cleared first so a finished countdown does not block the next startChrono.
                    // isAsking stops a timeout from overwriting an answer already given.
                    chrono = null;
                    if (isAsking()) endQuiz(false);
                    return Unit.INSTANCE;
                }, (Long tickMillis) -> {
                    // Each tick updates only the time left on the question on screen, putting the
                    // tick value in the remaining-time slot; any other state ignores it.
                    final QuizState current = state;
                    if (current instanceof QuizState.AskQuestionState) {
                        final QuizState.AskQuestionState ask = (QuizState.AskQuestionState) current;
                        final ChronoValue chronoValue = ask.getChronoValue();
                        if (chronoValue != null) {
                            showState(ask.copy(ask.getQuestion(), ask.getQuiz(), ask.getHint(), ask.getHintState(),
                                    ChronoValue.copy$default(chronoValue, 0, tickMillis, 1, null)));
                        }
                    }
                    return Unit.INSTANCE;
                });
        timer.start();
        chrono = timer;
    }

    private void stopChrono() {
        // With no countdown running this does nothing, so it can be called repeatedly.
        if (chrono != null) chrono.stop();
        chrono = null;
    }
}
