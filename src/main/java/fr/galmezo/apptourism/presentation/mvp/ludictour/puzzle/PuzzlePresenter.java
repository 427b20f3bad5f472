/*
 * Runs one puzzle step from start to result. refreshBoard starts a progress stream and a piece
 * load, and each result goes through updateState, which picks the warning, solving or result state
 * and hands it to showState for the view. A drag runs through addMoveListener, then
 * removeMoveListener or resume, and ends in onAutoMoveAnimationEnd, where a solved board calls
 * endPuzzle. A hint runs onContinue, showPieceHint, finish, and then the same animation end. Every
 * progress change goes through persistProgress, and the board and deck lists are always replaced
 * by edited copies, never changed in place.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.branding.BrandingManager;
import app.core.resource.CountdownController;
import app.data.model.Size;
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
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.PuzzleState.Solving;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.PuzzleState.Solving.DeckPiece;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.PuzzleState.Solving.MoveAction;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.PuzzleState.Solving.PieceMove;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.PuzzleState.Solving.Position;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.PuzzleState.Solving.Zone;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.image.PuzzleImageLoader;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.ChronoValue;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepController;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter of the puzzle step. The photo of the step is cut into pieces that start shuffled in
 * the deck; the user moves them onto the board, where piece i belongs at position i. A board with
 * every piece in place solves the step. A timed puzzle fails when its chronometer runs out.
 * <p>
 * The board is a list holding, for each position, the index of the piece placed there or -1 when
 * the position is empty; the deck lists the other pieces in their order.
 */
public final class PuzzlePresenter implements LudicStepPuzzlePresenter {

    /**
     * Marks an empty board position.
     */
    private static final int EMPTY = -1;
    /**
     * The chronometer ticks every 30 ms, so the remaining time shown on the view updates smoothly.
     */
    private static final long CHRONO_TICK_MS = 30L;
    /**
     * Hints given before the help turns into skipping the step.
     */
    private static final int MAX_HINTS = 1;

    /**
     * getLudicStepProgress feeds refreshBoard, updateLudicStepProgress saves every change, and
     * completeLudicStep runs only from showHint.
     */
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    private final PuzzleImageLoader puzzleImageLoader;
    private final TourProgressUseCase getLudicStepProgress;
    private final TourLudUpdate updateLudicStepProgress;
    private final TourProgressUpdater completeLudicStep;

    /**
     * Null while no view is attached; every use of the view below checks for null first.
     */
    private LudicStepPuzzleView2 view;
    /**
     * Must be set through setParams before refreshBoard, because refreshBoard, loadPieces and
     * updateState read it without a null check.
     */
    private LudicStepParameters<Challenge.ChallengePuzzle> params;
    /**
     * Latest known progress. It is null until the stream first emits and again after detach;
     * isPlaying and updateState need it.
     */
    private LudicStepProgress progress;
    /**
     * Last state handed to the view; showState compares against it to skip repeats.
     */
    private PuzzleState state;
    private Disposable progressSubscription;
    /**
     * Kept so that a new load can dispose one that has not finished.
     */
    private Disposable loadSubscription;
    /**
     * Non-null only while a countdown runs; startChrono checks it so that a second countdown never
     * starts.
     */
    private CountdownController chrono;

    /**
     * Pieces cut from the photo, null until loaded; the board and deck are built with them.
     */
    private List<Bitmap> pieces;
    /**
     * Same length as pieces. Together with the deck, it holds every piece exactly once, except a
     * piece lifted from the board, which lives only in the Drag or Tap until it is put down.
     */
    private List<Integer> board;
    private List<DeckPiece> deck;
    /**
     * Null when idle. It is Drag while the user holds a piece, Tap while a hint waits for finish,
     * and Auto while a drop or a hint animates. Each view call accepts only the kind it expects
     * and ignores the rest.
     */
    private MoveAction movingPiece;
    /**
     * Help last offered to the view, null until a state is shown.
     */
    private HelpOption offeredHelp;
    /**
     * True after a failed load; reset retries only in that case.
     */
    private boolean loadFailed;
    /**
     * Set through setCompleted. While true, the step is neither played nor completed again.
     */
    private boolean completed;

    public PuzzlePresenter(final @NonNull DisposableHost rxSubscriber,
                           final @NonNull BrandingManager brandingService,
                           final @NonNull PuzzleImageLoader puzzleImageLoader,
                           final @NonNull TourProgressUseCase getLudicStepProgress,
                           final @NonNull TourLudUpdate updateLudicStepProgress,
                           final @NonNull TourProgressUpdater completeLudicStep,
                           final boolean completed,
                           final int defaultsMask,
                           final DefaultConstructorMarker marker) {
        // When bit 0x40 of defaultsMask is set, completed falls back to false whatever value was
        // passed.
        this(rxSubscriber, brandingService, puzzleImageLoader, getLudicStepProgress, updateLudicStepProgress, completeLudicStep, (defaultsMask & 0x40) != 0 ? false : completed);
    }

    /**
     * @param puzzleImageLoader       Loader cutting the photo of the step into pieces.
     * @param getLudicStepProgress    Use case returning the {@link LudicStepProgress} of the current ludic step.
     * @param updateLudicStepProgress Use case saving the {@link LudicStepProgress progress of the ludic step}.
     * @param completeLudicStep       Use case completing the ludic step with its {@link LudicStepProgress progress}.
     */
    public PuzzlePresenter(final @NonNull DisposableHost rxSubscriber,
                           final @NonNull BrandingManager brandingService,
                           final @NonNull PuzzleImageLoader puzzleImageLoader,
                           final @NonNull TourProgressUseCase getLudicStepProgress,
                           final @NonNull TourLudUpdate updateLudicStepProgress,
                           final @NonNull TourProgressUpdater completeLudicStep,
                           final boolean completed) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.puzzleImageLoader = puzzleImageLoader;
        this.getLudicStepProgress = getLudicStepProgress;
        this.updateLudicStepProgress = updateLudicStepProgress;
        this.completeLudicStep = completeLudicStep;
        this.completed = completed;
    }

    /*
     ****************************************************************************
     * View calls
     ****************************************************************************
     */

    /**
     * Called once the view is bound: shows the current state, loading the progress and the pieces
     * when they are not there yet.
     */
    @Override
    public void refreshBoard() {
        // A disposed subscription is replaced, so a view bound again after detach gets a fresh
        // progress stream; detach only drops the reference.
        if (progressSubscription == null || progressSubscription.isDisposed()) {
            progressSubscription = SubscribersKt.subscribeBy(ThreadSwitchKt.observableFromBgToUI(
                    getLudicStepProgress.getTourProgress(new TourProgressUseCase.TourProgressParams(params.getIndex()))
            ), error -> { RxJavaPlugins.onError(new OnErrorNotImplementedException(error)); return Unit.INSTANCE; }, () -> Unit.INSTANCE, (LudicStepProgress updatedProgress) -> {
                updateProgress(updatedProgress);
                return Unit.INSTANCE;
            });
            DisposableKt.addTo(progressSubscription, getSubscriber().getCompositeDisposable());
        }
        // Pieces survive detach, so a rebind skips the load. Clearing state and offeredHelp first
        // forces showState to push both to the new view even when they equal the last ones.
        if (pieces == null) {
            loadPieces();
        } else {
            state = null;
            offeredHelp = null;
            updateState();
        }
    }

    /**
     * Retries loading the pieces after a failure.
     */
    @Override
    public void reset() {
        if (loadFailed) loadPieces();
    }

    /**
     * Starts the chronometer of a timed puzzle once the user has read the warning.
     */
    @Override
    public void pause() {
        final LudicStepProgress progress = this.progress;
        // Acts only on the start warning. persistProgress then re-enters updateState, which now
        // finds a start time, switches to Solving and starts the countdown.
        if (completed || progress == null || !(state instanceof PuzzleState.StartWarning)) return;
        // Stores the current time as the chronometer start, which remainingMillis measures from.
        persistProgress(LudicStepProgress.copy$default(progress, 0, null, System.currentTimeMillis(), null, 0, null, null, 123, null), false);
    }

    /**
     * Picks the piece at the given position to drag it; an empty position picks nothing.
     */
    @Override
    public void addMoveListener(@NonNull Position position) {
        // One piece at a time: a drag, a hint or an animation already under way blocks a new pick.
        if (!isPlaying() || movingPiece != null) return;
        final int index = position.getIndex();
        if (position.getZone() == Zone.BOARD) {
            // Out-of-range indexes and empty board slots pick nothing.
            if (index < 0 || index >= board.size() || board.get(index) == EMPTY) return;
            final int piece = board.get(index);
            // The slot is emptied now, so a drop back onto the same position finds no occupant.
            board = replace(board, index, EMPTY);
            movingPiece = new MoveAction.Drag(piece, position);
        } else {
            if (index < 0 || index >= deck.size()) return;
            final DeckPiece deckPiece = deck.get(index);
            // A deck piece keeps its slot, with the flag that setPieces sets to true turned off,
            // so deck indexes stay valid until the drop removes it.
            deck = replace(deck, index, DeckPiece.copy(deckPiece, 0, false, 1, null));
            movingPiece = new MoveAction.Drag(deckPiece.getValue(), position);
        }
        updateState();
    }

    /**
     * Drops the dragged piece at the given position. On the board, a piece already there takes the
     * place the dragged one left; in the deck, the piece is inserted at that index.
     */
    @Override
    public void removeMoveListener(@NonNull Position position) {
        if (!isPlaying() || !(movingPiece instanceof MoveAction.Drag)) return;
        final MoveAction.Drag drag = (MoveAction.Drag) movingPiece;
        final int piece = drag.getIndex();
        final Position from = drag.getFrom();
        // Copies are edited and then swapped in. Editing this.board in place would also change the
        // lists held by the current state, and showState would then find the new state equal to it
        // and skip it.
        final List<Integer> board = new ArrayList<>(this.board);
        final List<DeckPiece> deck = new ArrayList<>(this.deck);
        final PieceMove first;
        PieceMove second = null;
        if (position.getZone() == Zone.BOARD) {
            // Clamped to the board. For example, a drop reported at index 9 on a 9-piece board
            // lands on index 8.
            final int to = Math.max(0, Math.min(position.getIndex(), board.size() - 1));
            final int occupant = board.get(to);
            board.set(to, piece);
            final Position target = new Position(Zone.BOARD, to);
            if (from.getZone() == Zone.BOARD) {
                // A drop onto a filled board slot swaps the two pieces: the occupant goes to the
                // slot that was emptied at pick time.
                if (occupant != EMPTY) {
                    board.set(from.getIndex(), occupant);
                    second = new PieceMove(occupant, target, from);
                }
            } else {
                // The dragged piece leaves its deck slot. An occupant, if any, takes that slot, so
                // the deck keeps its length on a swap.
                deck.remove(from.getIndex());
                if (occupant != EMPTY) {
                    deck.add(from.getIndex(), new DeckPiece(occupant, false));
                    second = new PieceMove(occupant, target, from);
                }
            }
            first = new PieceMove(piece, from, target);
        } else {
            // The bound is deck.size(), so a drop past the end appends the piece.
            int to = Math.max(0, Math.min(position.getIndex(), deck.size()));
            if (from.getZone() == Zone.DECK) {
                deck.remove(from.getIndex());
                // Removing the piece shifts the slots after it one place back.
                if (to > from.getIndex()) to--;
            }
            // Example: deck [a, b, c], dragging a from 0 to index 3. Removal leaves [b, c], to
            // drops to 2, and a is appended: [b, c, a].
            deck.add(to, new DeckPiece(piece, false));
            first = new PieceMove(piece, from, new Position(Zone.DECK, to));
        }
        this.board = board;
        this.deck = deck;
        // Auto carries the dropped move and, after a swap, the occupant's move back, for the view
        // to animate; onAutoMoveAnimationEnd ends it.
        movingPiece = new MoveAction.Auto(first, second, false);
        updateState();
    }

    /**
     * Puts a dragged piece back where it was taken; moves already dropped are left alone.
     */
    @Override
    public void resume() {
        // Only a Drag is undone; Tap and Auto moves are already written into the board and deck.
        if (!(movingPiece instanceof MoveAction.Drag)) return;
        final MoveAction.Drag drag = (MoveAction.Drag) movingPiece;
        final Position from = drag.getFrom();
        if (from.getZone() == Zone.BOARD) {
            // Puts the piece back into the board slot that was emptied at pick time.
            board = replace(board, from.getIndex(), drag.getIndex());
        } else {
            // The deck slot was kept during the drag, so the piece returns to the same index with
            // its flag set to true again.
            deck = replace(deck, from.getIndex(), new DeckPiece(drag.getIndex(), true));
        }
        movingPiece = null;
        updateState();
    }

    /**
     * Called when the hinted piece has been shown: the piece then moves to its place, and a piece
     * already there takes the place the hinted one left.
     */
    @Override
    public void finish() {
        // Needs the Tap set by showPieceHint, which already lifted the piece from its source.
        if (!isPlaying() || !(movingPiece instanceof MoveAction.Tap)) return;
        final PieceMove move = ((MoveAction.Tap) movingPiece).getMove();
        final Position from = move.getFrom();
        final Position target = move.getTo();
        final List<Integer> board = new ArrayList<>(this.board);
        final List<DeckPiece> deck = new ArrayList<>(this.deck);
        // The target is the piece's own board index, and another piece there moves back to the
        // source. Example: board [0, 2, 1] and hinted piece 1 lifted from slot 2 gives occupant 2
        // and the final board [0, 1, 2].
        final int occupant = board.get(target.getIndex());
        board.set(target.getIndex(), move.getIndex());
        PieceMove second = null;
        if (from.getZone() == Zone.BOARD) {
            board.set(from.getIndex(), occupant);
            if (occupant != EMPTY) second = new PieceMove(occupant, target, from);
        } else {
            // From the deck, the hinted piece's slot is removed, and a displaced board piece, if
            // any, takes that slot.
            deck.remove(from.getIndex());
            if (occupant != EMPTY) {
                deck.add(from.getIndex(), new DeckPiece(occupant, false));
                second = new PieceMove(occupant, target, from);
            }
        }
        this.board = board;
        this.deck = deck;
        movingPiece = new MoveAction.Auto(move, second, true);
        updateState();
    }

    /**
     * Called when a dropped or hinted piece has reached its place; the board is then checked.
     */
    @Override
    public void onAutoMoveAnimationEnd() {
        if (!(movingPiece instanceof MoveAction.Auto)) return;
        // Every deck piece gets its flag set to true again, including any that was turned off
        // during the move.
        final List<DeckPiece> shownDeck = new ArrayList<>(deck.size());
        for (DeckPiece deckPiece : deck) {
            shownDeck.add(DeckPiece.copy(deckPiece, 0, true, 1, null));
        }
        deck = shownDeck;
        movingPiece = null;
        // The board is checked only after the animation, so the last piece is seen landing before
        // the result shows.
        if (isPlaying() && isSolved()) {
            endPuzzle(true);
        } else {
            updateState();
        }
    }

    /**
     * The help bar gives a hint while hints are left, and otherwise offers to skip the step.
     */
    @Override
    public void onContinue() {
        if (!isPlaying() || movingPiece != null) return;
        // isPlaying has already ensured progress is non-null. With MAX_HINTS at 1, the first call
        // gives a hint and later calls only refresh the view.
        if (progress.getHintsUsed() < MAX_HINTS) {
            showPieceHint();
        } else {
            final LudicStepPuzzleView2 v = view;
            if (v != null) v.refresh();
        }
    }

    /**
     * Ends the puzzle as failed after the user confirmed skipping it.
     */
    @Override
    public void giveUp() {
        if (!isPlaying()) return;
        endPuzzle(false);
    }

    /**
     * Completes the step from the result screen; the tour then moves on to the next step.
     */
    @Override
    public void showHint() {
        final LudicStepProgress progress = this.progress;
        // Runs only once a result is recorded and the step is not already completed. The
        // completion runs on an io thread with its outcome ignored, and each call starts a new
        // one.
        if (completed || progress == null || progress.getSuccess() == null) return;
        final Disposable subscription = completeLudicStep.updateLudicProgress(
                        new TourProgressUpdater.ProgressUpdateParams(progress))
                .subscribeOn(Schedulers.io())
                .subscribe();
        DisposableKt.addTo(subscription, getSubscriber().getCompositeDisposable());
    }

    @Override
    public void setParams(@NonNull LudicStepParameters<Challenge.ChallengePuzzle> params) {
        // A new step starts from a new deck.
        if (this.params == null || !Intrinsics.areEqual(this.params, params)) {
            // Clearing pieces makes the next refreshBoard load and shuffle again.
            this.pieces = null;
            this.board = null;
            this.deck = null;
            this.movingPiece = null;
        }
        this.params = params;
    }

    @Override
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    @Override
    public void start() {
        LudicStepPuzzlePresenter.PresenterDefaults.start(this);
        // Resumes the countdown that stop ended. startChrono recomputes the time left from the
        // stored start, so time spent stopped still counts.
        if (state instanceof Solving) startChrono();
    }

    @Override
    public void stop() {
        stopChrono();
        LudicStepPuzzlePresenter.PresenterDefaults.stop(this);
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void detach() {
        stopChrono();
        // The progress is read again by the next view; the pieces and their places are kept.
        this.progress = null;
        // A null state and help make the next view receive both afresh.
        this.state = null;
        this.offeredHelp = null;
        // The subscriptions are not disposed here; the null references make refreshBoard start new
        // ones.
        this.progressSubscription = null;
        this.loadSubscription = null;
        LudicStepPuzzlePresenter.PresenterDefaults.detachView(this);
    }

    @Override
    public void attach(@NonNull LudicStepPuzzleView2 view) {
        LudicStepPuzzlePresenter.PresenterDefaults.attachView(this, view);
    }

    @Override
    public void bindView(final BrandedView view) {
        // Throws ClassCastException for a view that is not a LudicStepPuzzleView2.
        attach((LudicStepPuzzleView2) view);
    }

    @Override
    public LudicStepPuzzleView2 getView() {
        return view;
    }

    @Override
    public void setView(final LudicStepPuzzleView2 view) {
        this.view = view;
    }

    @Override
    public BrandingEntity getBranding() {
        return LudicStepPuzzlePresenter.PresenterDefaults.getBranding(this);
    }

    @Override
    public BrandingManager getRegistry() {
        return brandingService;
    }

    @Override
    public void onBrandingChanged(@NonNull BrandingEntity branding) {
        LudicStepPuzzlePresenter.PresenterDefaults.setBranding(this, branding);
    }

    @NonNull
    @Override
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    /*
     ****************************************************************************
     * Puzzle logic
     ****************************************************************************
     */

    private void loadPieces() {
        loadFailed = false;
        // Disposing an unfinished load keeps an older result from overwriting a newer one.
        if (loadSubscription != null) loadSubscription.dispose();
        // Goes straight to showState, because updateState shows nothing until both the progress
        // and the pieces exist.
        showState(new PuzzleState.Phase.Loading(true));
        final Challenge.ChallengePuzzle step = params.getStep();
        loadSubscription = SubscribersKt.subscribeBy(ThreadSwitchKt.singleFromBgToUI(
                puzzleImageLoader.loadPieces(step.getPhoto().getUrl(), step.getSize())
        ), (Throwable error) -> {
            // The Idle phase replaces the loading one, and loadFailed lets reset try again.
            loadFailed = true;
            showState(PuzzleState.Phase.Idle.INSTANCE);
            return Unit.INSTANCE;
        }, (List<Bitmap> loadedPieces) -> {
            setPieces(loadedPieces);
            updateState();
            return Unit.INSTANCE;
        });
        DisposableKt.addTo(loadSubscription, getSubscriber().getCompositeDisposable());
    }

    /**
     * Every piece starts in the deck, shuffled, and the board starts empty.
     */
    private void setPieces(@NonNull List<Bitmap> loadedPieces) {
        pieces = loadedPieces;
        // Example with 4 pieces: order [0, 1, 2, 3] shuffles to, say, [2, 0, 3, 1], the deck lists
        // those pieces in that order, and the board becomes [-1, -1, -1, -1].
        final List<Integer> order = new ArrayList<>(loadedPieces.size());
        for (int index = 0; index < loadedPieces.size(); index++) order.add(index);
        Collections.shuffle(order);
        final List<DeckPiece> newDeck = new ArrayList<>(order.size());
        for (Integer piece : order) newDeck.add(new DeckPiece(piece, true));
        deck = newDeck;
        // Wrapped in an ArrayList because nCopies returns a list whose elements cannot be set.
        board = new ArrayList<>(Collections.nCopies(loadedPieces.size(), EMPTY));
        movingPiece = null;
    }

    private void updateProgress(@NonNull LudicStepProgress updatedProgress) {
        // A progress equal to the current one, such as one already applied locally by
        // persistProgress, changes nothing.
        if (Intrinsics.areEqual(progress, updatedProgress)) return;
        progress = updatedProgress;
        updateState();
    }

    /**
     * Shows the state matching the progress and the pieces. Nothing is shown while either is
     * missing; the loading phase stays on screen meanwhile.
     */
    private void updateState() {
        final LudicStepProgress progress = this.progress;
        if (progress == null || pieces == null) return;
        final PuzzleState newState;
        final Integer timer = params.getStep().getTimer();
        // A recorded result wins over the timer checks, so a finished step always shows its
        // result.
        if (progress.getSuccess() != null) {
            newState = new PuzzleState.Result(progress.getSuccess(), params.getStep().getPhoto().getUrl(), resultChrono(progress));
        } else if (timer != null && progress.getChronoStartTime() == null) {
            // Multiplying by a long keeps the milliseconds from overflowing int for large timers.
            final long total = timer * 1_000L;
            newState = new PuzzleState.StartWarning(new ChronoValue(total, total));
        } else if (timer != null && !completed && remainingMillis(progress) <= 0) {
            // The chronometer ran out while the step was away.
            endPuzzle(false);
            // endPuzzle ends in persistProgress, which re-enters updateState with a result set and
            // shows Result, so nothing is left to show here.
            return;
        } else {
            // Untimed puzzles carry no chrono value; timed ones start from the time left since the
            // stored start.
            final ChronoValue chronoValue = timer != null ? new ChronoValue(timer * 1_000L, remainingMillis(progress)) : null;
            newState = new Solving(chronoValue, params.getStep().getSize(), pieces, deck, board, movingPiece,
                    params.getStep().getDescription());
        }
        showState(newState);
        // Every state other than Solving stops the countdown, so the warning and result screens
        // never tick.
        if (newState instanceof Solving) {
            startChrono();
        } else {
            stopChrono();
        }
    }

    private void showState(@NonNull PuzzleState newState) {
        if (Intrinsics.areEqual(state, newState)) return;
        state = newState;
        final LudicStepPuzzleView2 v = view;
        if (v != null) v.attachPresenter(newState);
        // The help is offered again only when it changes, such as after the last hint.
        final HelpOption help = helpFor(newState);
        // Compared by identity, which works because HelpOption values are constants such as NONE,
        // HINT and SKIP.
        if (help != offeredHelp) {
            offeredHelp = help;
            final LudicStepController controller = view;
            if (controller != null) controller.selectHelp(help);
        }
    }

    private HelpOption helpFor(@NonNull PuzzleState state) {
        // With MAX_HINTS at 1, 0 hints used gives HINT and 1 gives SKIP; loading, warning and
        // result states give NONE.
        if (!(state instanceof Solving)) return HelpOption.NONE;
        final LudicStepProgress progress = this.progress;
        return progress != null && progress.getHintsUsed() < MAX_HINTS ? HelpOption.HINT : HelpOption.SKIP;
    }

    /**
     * Shows the first piece that is not at its place, then moves it there (see finish).
     */
    private void showPieceHint() {
        // Finds the lowest board index that does not hold its own piece, and that index is the
        // piece to hint. Example: board [0, -1, 1] gives piece 1.
        int piece = EMPTY;
        for (int index = 0; index < board.size(); index++) {
            if (board.get(index) != index) {
                piece = index;
                break;
            }
        }
        // Finding no such index means the board is already solved.
        if (piece == EMPTY) return;
        final Position from;
        final int boardIndex = board.indexOf(piece);
        // indexOf returns -1 when the piece is absent, the same value as EMPTY, which tells a
        // board piece from a deck piece.
        if (boardIndex != EMPTY) {
            from = new Position(Zone.BOARD, boardIndex);
            board = replace(board, boardIndex, EMPTY);
        } else {
            // onContinue allows no move in progress, so a piece that is not on the board is in the
            // deck, and this loop finds it.
            int deckIndex = 0;
            while (deck.get(deckIndex).getValue() != piece) deckIndex++;
            from = new Position(Zone.DECK, deckIndex);
            deck = replace(deck, deckIndex, DeckPiece.copy(deck.get(deckIndex), 0, false, 1, null));
        }
        // The target is the piece's own board index, which is where finish puts it.
        movingPiece = new MoveAction.Tap(new PieceMove(piece, from, new Position(Zone.BOARD, piece)));
        // Counts the hint before finish runs. The updateState this triggers passes the Tap to the
        // view and, once no hints are left, switches the help to SKIP.
        persistProgress(LudicStepProgress.copy$default(progress, 0, null, null, null, progress.getHintsUsed() + 1, null, null, 111, null), false);
    }

    private boolean isSolved() {
        // Compares unboxed values; an empty board counts as solved.
        for (int index = 0; index < board.size(); index++) {
            if (board.get(index) != index) return false;
        }
        return true;
    }

    private boolean isPlaying() {
        return !completed && state instanceof Solving && progress != null && progress.getSuccess() == null;
    }

    /**
     * Records the result of the puzzle. A timed puzzle keeps the share of its chronometer left,
     * none when it failed.
     */
    private void endPuzzle(boolean success) {
        final LudicStepProgress progress = this.progress;
        if (progress == null) return;
        stopChrono();
        movingPiece = null;
        Float remainingPercent = null;
        final Integer timer = params.getStep().getTimer();
        if (timer != null) {
            final long total = timer * 1_000L;
            // Clamped to 0..total. Example: a 60 s timer after 45 s leaves 15000 ms, a share of
            // 0.25; any failure, or a success with 0 s total, gives 0.
            final long remaining = Math.max(0L, Math.min(total, remainingMillis(progress)));
            remainingPercent = success && total > 0 ? (float) remaining / (float) total : 0f;
        }
        // The only call that passes finished as true; the updateState that follows shows Result.
        persistProgress(LudicStepProgress.copy$default(progress, 0, null, null, remainingPercent, 0, success, null, 87, null), true);
    }

    /**
     * Saves the progress in the background and shows it at once.
     */
    private void persistProgress(@NonNull LudicStepProgress updatedProgress, boolean finished) {
        // The save runs on an io thread with no callbacks, so nothing here waits for its result or
        // reacts to it.
        final Disposable saveDisposable = updateLudicStepProgress.execute(new TourLudUpdate.LudParams(updatedProgress, finished))
                .subscribeOn(Schedulers.io())
                .subscribe();
        DisposableKt.addTo(saveDisposable, getSubscriber().getCompositeDisposable());
        // Applied at once, without waiting for the save.
        updateProgress(updatedProgress);
    }

    /**
     * Time left on the chronometer; negative once it has run out.
     */
    private long remainingMillis(@NonNull LudicStepProgress progress) {
        final Integer timer = params.getStep().getTimer();
        final Long start = progress.getChronoStartTime();
        // Returns 0 when the puzzle is untimed or its chronometer has not started.
        if (timer == null || start == null) return 0L;
        // Example: a 60 s timer started 10 s ago gives 60000 - 10000 = 50000, and one started 70 s
        // ago gives -10000.
        return timer * 1_000L - (System.currentTimeMillis() - start);
    }

    @Nullable
    private ChronoValue resultChrono(@NonNull LudicStepProgress progress) {
        final Integer timer = params.getStep().getTimer();
        if (timer == null) return null;
        final long total = timer * 1_000L;
        final Float percent = progress.getChronoRemainingPercent();
        // Example: a 60 s timer with a stored share of 0.25 gives 15000 ms; a missing share gives
        // 0.
        return new ChronoValue(total, (long) (total * (percent != null ? percent : 0f)));
    }

    /**
     * Runs the chronometer while solving a timed puzzle; the remaining time is taken from the
     * stored start time, so a restart resumes where the time really is.
     */
    private void startChrono() {
        final LudicStepProgress progress = this.progress;
        if (chrono != null || progress == null || params.getStep().getTimer() == null) return;
        final long remaining = remainingMillis(progress);
        // A timer that has already run out is left to updateState, which ends the puzzle, so no
        // countdown starts with no time.
        if (remaining <= 0) return;
        final CountdownController timer = new CountdownController(remaining, CHRONO_TICK_MS,
                () -> {
                    // Cleared first, so the stopChrono inside endPuzzle does not stop the
                    // countdown that just finished.
                    chrono = null;
                    if (isPlaying()) endPuzzle(false);
                    return Unit.INSTANCE;
                }, (Long tickMillis) -> {
                    final PuzzleState current = state;
                    // Each tick rebuilds Solving with the new remaining time, so showState sees a
                    // different state and pushes it.
                    if (current instanceof Solving && ((Solving) current).getChronoValue() != null) {
                        final Solving solving = (Solving) current;
                        showState(Solving.copy(solving, ChronoValue.copy$default(solving.getChronoValue(), 0, tickMillis, 1, null),
                                null, null, null, null, null, null, 0x7E, null));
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
     * Edits a copy and leaves the old list, which the shown state may hold, untouched; throws
     * IndexOutOfBoundsException for an index outside the list.
     */
    private static <T> List<T> replace(@NonNull List<T> list, int index, T value) {
        final List<T> copy = new ArrayList<>(list);
        copy.set(index, value);
        return copy;
    }
}
