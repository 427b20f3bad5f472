/*
 * Runs a typed-answer question step from its stored LudicStepProgress. onStart subscribes to that
 * progress; every new value passes through updateProgress and updateState, which derive one
 * QuestionState (chronometer warning, question or result) and send it to the view when it differs
 * from the last one. onTimeout, onContinue and showAnswer each build a changed copy of the
 * progress and hand it to persistProgress, which saves it in the background and applies it locally
 * at once. A CountdownController refreshes the shown time while the question is asked and fails it
 * at zero. setParams must come before onStart, since every state is derived from params.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.question;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.branding.BrandingManager;
import app.core.resource.CountdownController;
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
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.challenge.MascotEntity;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicDisplayUtils;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.AnswerResult;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.ChronoValue;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepParameters;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepPresenter;

import java.text.Normalizer;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter of the question step: the user types the answer, which is right when it matches one of
 * the accepted answers, ignoring case, accents and extra spaces. A timed question first shows a
 * warning, then fails when its chronometer runs out. The hint is given once, on request.
 */
public final class LudicQuestionPresenter implements LudicStepQuestionPresenter {

    /**
     * The chronometer ticks every 30 ms, so the remaining time shown on the view updates smoothly.
     */
    private static final long CHRONO_TICK_MS = 30L;

    /**
     * Its composite disposable collects every subscription made by this presenter.
     */
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    private final TourProgressUpdater completeLudicStep;
    private final TourProgressUseCase getLudicStepProgress;
    private final TourLudUpdate updateLudicStepProgress;

    /**
     * Null while detached; showState then records the state without drawing it.
     */
    private LudicStepQuestionDisplay view;
    private LudicStepParameters<Challenge.ChallengeQuestion> params;
    /**
     * Last progress applied; null before the first load and after detach, and most actions do
     * nothing while it is null.
     */
    private LudicStepProgress progress;
    /**
     * Last state sent to the view; once set back to null, the next updateState sends even a state
     * equal to the previous one.
     */
    private QuestionState state;
    /**
     * Kept so that a restart with a live stream reuses it instead of subscribing a second time.
     */
    private Disposable progressSubscription;
    /**
     * Non-null only while a countdown runs; startChrono checks it so two countdowns never run
     * together.
     */
    private CountdownController chrono;
    /**
     * Help offered with the question on screen: the hint until it is used, then nothing.
     */
    private HelpOption offeredHelp = HelpOption.NONE;
    /**
     * Set through setCompleted. While true, the question is neither answered nor completed again.
     */
    private boolean completed;

    public LudicQuestionPresenter(final @NonNull DisposableHost rxSubscriber,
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
    public LudicQuestionPresenter(final @NonNull DisposableHost rxSubscriber,
                                  final @NonNull BrandingManager brandingService,
                                  final @NonNull TourProgressUpdater completeLudicStep,
                                  final @NonNull TourProgressUseCase getLudicStepProgress,
                                  final @NonNull TourLudUpdate updateLudicStepProgress,
                                  final boolean completed) {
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
     * Loads the progress of the step; called once the view is bound.
     */
    @Override
    public void onStart() {
        // A new view shows the state again from the start.
        state = null;
        // With the stream still live, the known progress is only derived again for the new view;
        // state was cleared above so showState does not drop the result as unchanged.
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            updateState();
            return;
        }
        // Each progress emitted for the step index goes through updateProgress; errors are wrapped
        // in OnErrorNotImplementedException and passed to RxJavaPlugins.onError, and completion
        // does nothing.
        progressSubscription = SubscribersKt.subscribeBy(ThreadSwitchKt.observableFromBgToUI(
                getLudicStepProgress.getTourProgress(new TourProgressUseCase.TourProgressParams(params.getIndex()))
        ), error -> { RxJavaPlugins.onError(new OnErrorNotImplementedException(error)); return Unit.INSTANCE; }, () -> Unit.INSTANCE, (LudicStepProgress updatedProgress) -> {
            updateProgress(updatedProgress);
            return Unit.INSTANCE;
        });
        DisposableKt.addTo(progressSubscription, getSubscriber().getCompositeDisposable());
    }

    /**
     * The view calls this from the ready button of the chronometer warning: the chronometer of the
     * question starts.
     */
    @Override
    public void onTimeout() {
        final LudicStepProgress progress = this.progress;
        // Acts only from the warning state, so a second call, or one after the chronometer
        // started, changes nothing.
        if (completed || progress == null || !(state instanceof QuestionState.ChronoWarnState)) return;
        // The current time goes into the copy as the chronometer start; updateState then leaves
        // the warning and starts the countdown. finished is false because the step goes on.
        persistProgress(LudicStepProgress.copy$default(progress, 0, null, System.currentTimeMillis(), null, 0, null, null, 123, null), false);
    }

    /**
     * Checks the typed answer against the accepted ones and records the result.
     */
    @Override
    public void showAnswer(String answer) {
        // Ignored unless the question is on screen, unanswered and not completed, so an answer
        // sent after the time ran out does nothing.
        if (!isAsking()) return;
        // A null answer counts as empty text. Example: "  Évora   Cathedral " and "evora
        // cathedral" both normalize to "evora cathedral" and match.
        final String typed = normalize(answer != null ? answer : "");
        boolean right = false;
        // Stops at the first match; with no accepted answers at all, every answer is wrong.
        for (String accepted : params.getStep().getAnswers()) {
            if (normalize(accepted).equals(typed)) {
                right = true;
                break;
            }
        }
        // endQuestion stores the result, and through persistProgress the view switches to the
        // result state.
        endQuestion(right);
    }

    /**
     * Completes the step from the result screen; the tour then moves on to the next step.
     */
    @Override
    public void onStop() {
        final LudicStepProgress progress = this.progress;
        // There is nothing to complete before the question has a result, or once the step is
        // marked completed.
        if (completed || progress == null || progress.getSuccess() == null) return;
        // The completion runs on the io scheduler and its outcome is not observed here.
        final Disposable subscription = completeLudicStep.updateLudicProgress(
                        new TourProgressUpdater.ProgressUpdateParams(progress))
                .subscribeOn(Schedulers.io())
                .subscribe();
        DisposableKt.addTo(subscription, getSubscriber().getCompositeDisposable());
    }

    /**
     * The help bar gives the hint of the question, once.
     */
    @Override
    public void onContinue() {
        if (!isAsking()) return;
        // The used hint is applied at once through updateProgress, which turns offeredHelp to
        // NONE, so a second tap adds nothing.
        if (offeredHelp == HelpOption.HINT) {
            // hintsUsed goes up by one, e.g. from 0 to 1, which hides the hint offer on the next
            // state.
            persistProgress(LudicStepProgress.copy$default(progress, 0, null, null, null, progress.getHintsUsed() + 1, null, null, 111, null), false);
        }
    }

    @Override
    public void onResume() {
    }

    /**
     * The chronometer stops with the view; it starts again from the stored start time.
     */
    @Override
    public void onDestroy() {
        // The stored start time is kept, so time spent away still counts when the remaining time
        // is computed again.
        stopChrono();
    }

    @Override
    public void setParams(@NonNull LudicStepParameters<Challenge.ChallengeQuestion> params) {
        this.params = params;
    }

    @Override
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    @Override
    public void start() {
        LudicStepPresenter.PresenterHelper.start(this);
        // Resumes the countdown only if the question is already asked; otherwise updateState
        // starts it when that state is reached.
        if (state instanceof QuestionState.AskQuestionState) startChrono();
    }

    @Override
    public void stop() {
        stopChrono();
        LudicStepPresenter.PresenterHelper.stop(this);
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void detach() {
        // Forgetting progressSubscription makes the next onStart subscribe again rather than reuse
        // the old stream.
        stopChrono();
        this.progress = null;
        this.state = null;
        this.progressSubscription = null;
        LudicStepPresenter.PresenterHelper.detachView(this);
    }

    @Override
    public void attach(@NonNull LudicStepQuestionDisplay view) {
        LudicStepPresenter.PresenterHelper.attachView(this, view);
    }

    @Override
    public void bindView(final BrandedView view) {
        // The view must implement LudicStepQuestionDisplay; any other BrandedView throws
        // ClassCastException.
        attach((LudicStepQuestionDisplay) view);
    }

    @Override
    public LudicStepQuestionDisplay getView() {
        return view;
    }

    @Override
    public void setView(final LudicStepQuestionDisplay view) {
        this.view = view;
    }

    @Override
    public BrandingEntity getBranding() {
        return LudicStepPresenter.PresenterHelper.getBranding(this);
    }

    @Override
    public BrandingManager getRegistry() {
        return brandingService;
    }

    @Override
    public void onBrandingChanged(@NonNull BrandingEntity branding) {
        LudicStepPresenter.PresenterHelper.setBranding(this, branding);
    }

    @NonNull
    @Override
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    /*
     ****************************************************************************
     * Question logic
     ****************************************************************************
     */

    private void updateProgress(@NonNull LudicStepProgress updatedProgress) {
        // An equal progress is skipped only when a state exists, so after onStart clears state the
        // same progress is shown again.
        if (Intrinsics.areEqual(progress, updatedProgress) && state != null) return;
        progress = updatedProgress;
        updateState();
    }

    private void updateState() {
        final LudicStepProgress progress = this.progress;
        if (progress == null) return;
        // Requires setParams to have been called; params is not checked for null.
        final Challenge.ChallengeQuestion step = params.getStep();
        final Integer timer = step.getTimer();
        final QuestionState newState;
        // Branch order: a result wins over everything; a timed question not yet started shows the
        // warning; a timed question past its time fails; anything else is asked.
        if (progress.getSuccess() != null) {
            // The answer shown is the first accepted one, or empty text when there is none.
            newState = new QuestionState.ResultState(resultType(progress), step.getExplanation(),
                    CollectionsKt.firstOrNull(step.getAnswers()) != null ? step.getAnswers().get(0) : "",
                    mascotUrl(), resultChrono(progress));
        } else if (timer != null && progress.getChronoStartTime() == null) {
            // Example: a 45 s timer shows a warning of 45000 out of 45000 ms.
            final long total = timer * 1_000L;
            newState = new QuestionState.ChronoWarnState(new ChronoValue(total, total));
        } else if (timer != null && !completed && remainingMillis(progress) <= 0) {
            // The chronometer ran out while the step was away.
            endQuestion(false);
            // endQuestion already ran updateState again with the result through persistProgress,
            // so this call must not show anything more.
            return;
        } else {
            // Example: a 60 s timer started 15 s ago gives ChronoValue(60000, 45000); an untimed
            // question gets none.
            final ChronoValue chronoValue = timer != null ? new ChronoValue(timer * 1_000L, remainingMillis(progress)) : null;
            // The hint is offered until used; once used it is shown with no further help.
            offeredHelp = step.getHint() != null && progress.getHintsUsed() == 0 ? HelpOption.HINT : HelpOption.NONE;
            newState = new QuestionState.AskQuestionState(step.getQuestion(), step.getHint(), offeredHelp, chronoValue);
        }
        // Only the asking state runs a countdown; any other state stops a running one.
        showState(newState);
        if (newState instanceof QuestionState.AskQuestionState) {
            startChrono();
        } else {
            stopChrono();
        }
    }

    private void showState(@NonNull QuestionState newState) {
        // Skipping equal states keeps ticks or reloads that change nothing from redrawing the
        // view.
        if (Intrinsics.areEqual(state, newState)) return;
        state = newState;
        final LudicStepQuestionDisplay v = view;
        if (v != null) v.showPuzzle(newState);
    }

    private boolean isAsking() {
        // All four must hold: not completed, the question shown, progress loaded and no result
        // yet.
        return !completed && state instanceof QuestionState.AskQuestionState && progress != null && progress.getSuccess() == null;
    }

    /**
     * A failed timed question with no time left ran out of time; any other failure is a wrong
     * answer.
     */
    private AnswerResult resultType(@NonNull LudicStepProgress progress) {
        // areEqual also returns false for a null success, which falls through to the checks below.
        if (Intrinsics.areEqual(progress.getSuccess(), true)) return AnswerResult.RIGHT;
        final Float percent = progress.getChronoRemainingPercent();
        // Example: a timed question failed with 0.0 of its time left is TIME_EXCEEDED; with 0.3
        // left it is WRONG.
        if (params.getStep().getTimer() != null && percent != null && percent <= 0f) return AnswerResult.TIME_EXCEEDED;
        return AnswerResult.WRONG;
    }

    @Nullable
    private String mascotUrl() {
        final MascotEntity mascot = params.getMascot();
        // Without a mascot the result has no picture.
        return mascot != null ? LudicDisplayUtils.pickRandomName(mascot.getPhotos()) : null;
    }

    /**
     * Records the result. A timed question keeps the share of its chronometer left when answered.
     */
    private void endQuestion(boolean success) {
        final LudicStepProgress progress = this.progress;
        if (progress == null) return;
        // Stopping first keeps the countdown from firing on a question that has just ended.
        stopChrono();
        Float remainingPercent = null;
        final Integer timer = params.getStep().getTimer();
        if (timer != null) {
            final long total = timer * 1_000L;
            // Clamped into 0..total. Example: a 30 s timer with 12 s left stores 12000 / 30000 =
            // 0.4; an overrun stores 0, which resultType reads as TIME_EXCEEDED on failure.
            final long remaining = Math.max(0L, Math.min(total, remainingMillis(progress)));
            // A zero timer stores 0 rather than the NaN of 0 / 0.
            remainingPercent = total > 0 ? (float) remaining / (float) total : 0f;
        }
        // finished is true here alone, marking the step's end, unlike the chronometer and hint
        // saves.
        persistProgress(LudicStepProgress.copy$default(progress, 0, null, null, remainingPercent, 0, success, null, 87, null), true);
    }

    /**
     * Saves the progress in the background and shows it at once.
     */
    private void persistProgress(@NonNull LudicStepProgress updatedProgress, boolean finished) {
        // The save runs on the io scheduler and is not waited for; updateProgress shows the new
        // progress right away.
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
        // Example: a 30 s timer started 40 s ago gives 30000 - 40000 = -10000; untimed or not yet
        // started gives 0.
        return timer * 1_000L - (System.currentTimeMillis() - start);
    }

    @Nullable
    private ChronoValue resultChrono(@NonNull LudicStepProgress progress) {
        final Integer timer = params.getStep().getTimer();
        if (timer == null) return null;
        final long total = timer * 1_000L;
        final Float percent = progress.getChronoRemainingPercent();
        // Rebuilds the time left from the stored share: 0.4 of 30000 gives 12000 ms; no share
        // gives 0.
        return new ChronoValue(total, (long) (total * (percent != null ? percent : 0f)));
    }

    private void startChrono() {
        final LudicStepProgress progress = this.progress;
        if (chrono != null || progress == null || params.getStep().getTimer() == null) return;
        final long remaining = remainingMillis(progress);
        // No countdown once time is up; updateState's ran-out branch ends that question instead.
        if (remaining <= 0) return;
        final CountdownController timer = new CountdownController(remaining, CHRONO_TICK_MS,
                () -> {
                    // Cleared before endQuestion so its stopChrono does not stop the countdown
                    // that just finished.
                    chrono = null;
                    if (isAsking()) endQuestion(false);
                    return Unit.INSTANCE;
                }, (Long tickMillis) -> {
                    final QuestionState current = state;
                    if (current instanceof QuestionState.AskQuestionState) {
                        showState(QuestionState.AskQuestionState.copy((QuestionState.AskQuestionState) current, null, null, null,
                                new ChronoValue(params.getStep().getTimer() * 1_000L, tickMillis), 7, null));
                    }
                    return Unit.INSTANCE;
                });
        timer.start();
        chrono = timer;
    }

    private void stopChrono() {
        if (chrono != null) chrono.stop();
        chrono = null;
    }

    /**
     * Lower case, without accents, with single spaces and no leading or trailing ones.
     */
    private static String normalize(@NonNull String text) {
        final String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        // Order matters: NFD splits an accented letter into base letter plus mark, \p{M} removes
        // the marks, then ends are trimmed and inner runs of whitespace collapse to one space.
        return decomposed.replaceAll("\\p{M}", "").trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
    }
}
