/*
 * Drives the puzzle step screen. It renders whichever PuzzleState arrives through attachPresenter,
 * animates between states, and turns touches on the board grid and the horizontal deck into
 * Position values for the presenter. A new state is stored in viewModel, the matching views are
 * shown, and then animateTransition either slides content in (first state) or fades out the old
 * content before sliding in the new. A drag starts with presenter.addMoveListener, moves the
 * overlay in movingView by raw touch deltas, and ends in dropPiece, which maps the drop point to a
 * BOARD cell or DECK index and calls removeMoveListener. Piece overlays live in moveContainer, so
 * every screen position is converted into its coordinates. onViewCreated must run first, because
 * the ButterKnife bindings and deckAdapter are lateinit.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.transition.AnimatorAdapter
import app.core.util.accentColor
import app.core.util.dpToPx
import app.core.util.getColorCompat
import app.core.util.getDimensionPixelSize
import app.core.util.hide
import app.core.util.loadCenterCropOrDefault
import app.core.util.setVisible
import app.core.util.show
import app.core.util.IntArrayKt
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTouch
import com.afollestad.materialdialogs.MaterialDialog
import com.pnikosis.materialishprogress.ProgressWheel
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.challenge.Challenge
import fr.galmezo.apptourism.presentation.activity.BaseActivity
import fr.galmezo.apptourism.presentation.adapter.decoration.HorizontalSpacingDecoration
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.board.PuzzleBoard
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.board.PuzzleDeckAdapter
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.board.PuzzleDeckItemAnimator
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.ChronoValue
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicInterpolators
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepController
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepParameters
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.StepCallback
import fr.galmezo.apptourism.presentation.widget.ludic.LudicTimerView

/**
 * Implements LudicStepPuzzleView2 by forwarding lifecycle, parameters and completion to the
 * presenter, while keeping all view, touch and animation logic here; the activity supplies
 * resources, dialogs and new ImageViews.
 */
class LudicStepPuzzleView(
    private val activity: BaseActivity,
    private val presenter: LudicStepPuzzlePresenter
) : LudicStepPuzzleView2 {

    @BindView(R.id.ludic_step_puzzle_root)
    lateinit var rootContainer: ConstraintLayout

    @BindView(R.id.ludic_step_puzzle_title)
    lateinit var titleView: TextView

    @BindView(R.id.ludic_step_puzzle_timer)
    lateinit var timerView: LudicTimerView

    @BindView(R.id.ludic_step_puzzle_info)
    lateinit var infoView: TextView

    @BindView(R.id.ludic_step_puzzle_board)
    lateinit var boardContainer: GridLayout

    @BindView(R.id.ludic_step_puzzle_board_bottom)
    lateinit var boardBottomView: View

    /**
     * Overlay that holds the temporary piece ImageViews; getScreenPosition and
     * getHintPieceTargetPosition return coordinates relative to it, so they can be used directly
     * as translationX/Y.
     */
    @BindView(R.id.ludic_step_puzzle_move_container)
    lateinit var moveContainer: FrameLayout

    @BindView(R.id.ludic_step_puzzle_deck)
    lateinit var deckRecyclerView: RecyclerView

    @BindView(R.id.ludic_step_puzzle_status_text)
    lateinit var statusTextView: TextView

    @BindView(R.id.ludic_step_puzzle_status_button)
    lateinit var statusButton: Button

    @BindView(R.id.ludic_step_puzzle_loader)
    lateinit var loaderView: ProgressWheel

    @BindView(R.id.ludic_step_puzzle_result_title)
    lateinit var resultTitleView: TextView

    @BindView(R.id.ludic_step_puzzle_result_image)
    lateinit var resultImageView: ImageView

    @BindView(R.id.ludic_step_puzzle_continue_button)
    lateinit var continueButton: Button

    /**
     * Read from resources on first use, without synchronization (LazyThreadSafetyMode.NONE), so it
     * must only be read from one thread.
     */
    private val deckSize: Int by lazy(LazyThreadSafetyMode.NONE) {
        activity.getDimensionPixelSize(R.dimen.ludic_puzzle_deck_size)
    }
    /**
     * Half the gap between deck items, so one deck slot step is deckSize + 2 * deckSpaceHalf; for
     * example, 80 + 2 * 8 = 96 px.
     */
    private val deckSpaceHalf: Int by lazy(LazyThreadSafetyMode.NONE) {
        activity.getDimensionPixelSize(R.dimen.ludic_puzzle_deck_space_half)
    }
    /**
     * Size of the overlay used for Tap moves, which grows from the source piece size up to this
     * size while flying to the board center.
     */
    private val hintPieceSize: Int by lazy(LazyThreadSafetyMode.NONE) {
        activity.getDimensionPixelSize(R.dimen.ludic_puzzle_hint_piece_size)
    }

    /**
     * Optional; selectHelp does nothing while it is null.
     */
    private var controller: LudicStepController? = null
    override fun setController(controller: LudicStepController?) { this.controller = controller }
    /**
     * Last state given to attachPresenter; touch handlers ignore input unless it is Solving, and
     * it serves as the old state when the next one arrives.
     */
    private var viewModel: PuzzleState? = null
    private lateinit var deckAdapter: PuzzleDeckAdapter
    /**
     * Created on the first Solving state with that state's size and then reused, so a later
     * Solving with another size does not rebuild it; onDestroy drops it.
     */
    private var boardAdapter: PuzzleBoard? = null

    /**
     * Overlay of the piece the user is moving; finger motion shifts it by raw deltas, and it is
     * removed by clearMovingViews(true) or when a hint move-out animation ends.
     */
    private var movingView: View? = null
    /**
     * Second piece's overlay during an Auto move; it is removed when its animator ends or on the
     * next clearMovingViews.
     */
    private var pendingView: View? = null
    /**
     * Holds the Tap or Drag animation set so clearMovingViews can cancel it; hint animations are
     * not stored here.
     */
    private var currentAnimator: Animator? = null
    /**
     * Last raw screen coordinates seen, shared by the deck and board handlers so each MOVE applies
     * only the delta since the previous event.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f
    /**
     * Every state transition set and Tap/Drag set, cancelled together in onDestroy.
     */
    private val runningAnimators = mutableListOf<Animator>()
    /**
     * Fade and slide-out animators started while leaving a Phase state; they are cancelled when a
     * Phase state is left again or on destroy.
     */
    private val introAnimators = mutableListOf<Animator>()

    override fun getCallback(): StepCallback {
        return presenter
    }

    /**
     * Dispatches on the kind of state and keeps the previous state for diffing deck, move and
     * transition. viewModel is assigned before the views update, so touch handlers already see the
     * new state, and animateTransition runs last because it resets alpha and translation of views
     * that were just shown. Views of the old state are not hidden here; animateStateChange fades
     * them out.
     */
    override fun attachPresenter(value: PuzzleState) {
        val oldModel = viewModel

        viewModel = value
        // The title is visible in every state.
        titleView.show()

        when (value) {
            is PuzzleState.Phase -> showLoadState(value)
            is PuzzleState.StartWarning -> showChronoWarning(value)
            is PuzzleState.Solving -> showPuzzle(oldModel as? PuzzleState.Solving, value)
            is PuzzleState.Result -> showResult(value)
        }

        animateTransition(oldModel, value)
    }

    /**
     * A null chrono value means the state has no timer, so the timer view is hidden.
     */
    private fun updateTimer(value: ChronoValue?) {
        if (value != null) {
            timerView.show()
            timerView.chronoValue = value
        } else {
            timerView.hide()
        }
    }

    /**
     * Loads the result image with a placeholder fallback, and picks the title text and color
     * (normal or error) from the success flag.
     */
    private fun showResult(value: PuzzleState.Result) {
        updateTimer(value.chronoValue)

        resultImageView.show()
        resultTitleView.show()
        continueButton.show()

        resultImageView.loadCenterCropOrDefault(value.imageUrl, R.drawable.bg_placeholder_opaque)

        if (value.success) {
            resultTitleView.text = activity.getString(R.string.ludic_puzzle_success)
            resultTitleView.setTextColor(activity.getColorCompat(R.color.ludic_text))
        } else {
            resultTitleView.text = activity.getString(R.string.ludic_puzzle_failure)
            resultTitleView.setTextColor(activity.getColorCompat(R.color.ludic_error))
        }
    }

    /**
     * The info text and the strip under the board are shown or hidden together. The deck and the
     * board contents are updated before the move animation is chosen.
     */
    private fun showPuzzle(oldModel: PuzzleState.Solving?, value: PuzzleState.Solving) {
        updateTimer(value.chronoValue)

        if (value.info != null) {
            infoView.show()
            boardBottomView.show()
            infoView.text = value.info
        } else {
            infoView.hide()
            boardBottomView.hide()
        }
        boardContainer.show()
        deckRecyclerView.show()

        updateDeck(oldModel, value)
        updateBoard(value)
        updateBoardAnimation(oldModel, value)
    }

    /**
     * The status button in this state leads to presenter.pause through onStatusButtonClick.
     */
    private fun showChronoWarning(value: PuzzleState.StartWarning) {
        updateTimer(value.chronoValue)

        statusTextView.show()
        statusButton.show()

        statusTextView.text = activity.getString(R.string.ludic_puzzle_chronoWarn_message)
        statusButton.text = activity.getString(R.string.ludic_puzzle_chronoWarn_button)
    }

    /**
     * Loading only toggles the loader by its shown flag. Idle is the failed-load screen, whose
     * button calls presenter.reset through onStatusButtonClick.
     */
    private fun showLoadState(phase: PuzzleState.Phase) {
        if (phase is PuzzleState.Phase.Loading) {
            loaderView.setVisible(phase.shown)
        } else if (phase is PuzzleState.Phase.Idle) {
            statusTextView.show()
            statusButton.show()

            statusTextView.text = activity.getString(R.string.ludic_puzzle_loadDidFail_message)
            statusButton.text = activity.getString(R.string.ludic_puzzle_loadDidFail_retryButton)
        }
    }

    override fun setCompleted(active: Boolean) {
        presenter.setCompleted(active)
    }

    override fun setParams(params: LudicStepParameters<Challenge.ChallengePuzzle>) {
        presenter.setParams(params)
    }

    /**
     * Opens a confirm dialog tinted with the presenter's branding accent; only the positive button
     * calls presenter.giveUp, and cancel just closes the dialog.
     */
    override fun refresh() {
        val skipDialogBuilder = MaterialDialog.Builder(activity)
        skipDialogBuilder.title(R.string.ludic_puzzle_skip_title)
        skipDialogBuilder.content(R.string.ludic_puzzle_skip_message)
        skipDialogBuilder.negativeText(R.string.ludic_puzzle_skip_cancel)
        skipDialogBuilder.positiveText(R.string.ludic_puzzle_skip_confirm)
        skipDialogBuilder.onPositive { _, _ -> presenter.giveUp() }
        skipDialogBuilder.accentColor(presenter.branding.colorAccent)
        skipDialogBuilder.show()
    }

    override fun selectHelp(hintState: HelpOption) {
        controller?.selectHelp(hintState)
    }

    /**
     * Creates the board on first use, then pushes the piece bitmaps and afterwards the current
     * placement.
     */
    private fun updateBoard(value: PuzzleState.Solving) {
        val boardAdapter = this.boardAdapter
            ?: PuzzleBoard(activity, boardContainer, value.size)
                .also { this.boardAdapter = it }
        boardAdapter.bitmaps = value.pieces
        boardAdapter.pieces = value.board
    }

    /**
     * Bitmaps are refreshed on every Solving update, but the list is resubmitted only when the
     * deck differs (by ==) from the previous Solving state. When oldModel is null, the comparison
     * is against null, so the first Solving state submits its deck.
     */
    private fun updateDeck(oldModel: PuzzleState.Solving?, value: PuzzleState.Solving) {
        deckAdapter.setBitmaps(value.pieces)

        if (oldModel?.deck == value.deck) {
            return
        }

        // The commit callback runs once the new list is applied, so scrollDeckToPiece reads layout
        // positions that match the updated deck.
        deckAdapter.submitList(value.deck, Runnable { scrollDeckToPiece(value) })
    }

    /**
     * Acts only for Auto moves. The target is the first move's destination if that is the deck,
     * otherwise the second move's destination if that is the deck, otherwise nothing. If the
     * target is at or before the first visible item, the deck smooth-scrolls left by one slot; for
     * example, deckSize 80 and half gap 8 give -96 px.
     */
    private fun scrollDeckToPiece(value: PuzzleState.Solving) {
        val activeMove = value.movingPiece
        if (activeMove is PuzzleState.Solving.MoveAction.Auto) {
            val fromDeck = (activeMove.first.from.zone == PuzzleState.Solving.Zone.DECK)
            val toDeck = (activeMove.first.to.zone == PuzzleState.Solving.Zone.DECK)
            val secondToDeck = (activeMove.second?.to?.zone == PuzzleState.Solving.Zone.DECK)

            val targetIndex = if (toDeck) {
                activeMove.first.to.index
            } else if (secondToDeck) {
                // secondToDeck is true only when second is non-null, so this assertion holds.
                activeMove.second!!.to.index
            } else {
                null
            }

            if (targetIndex != null) {
                val layoutManager = deckRecyclerView.layoutManager as LinearLayoutManager
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                if (targetIndex <= firstPosition) {
                    val scrollAmount = -deckSize - deckSpaceHalf * 2
                    deckRecyclerView.smoothScrollBy(scrollAmount, 0)
                } else if (fromDeck && toDeck) {
                    val scrollAmount = 0
                    deckRecyclerView.scrollBy(scrollAmount, 0)
                }
            }
        }
    }

    /**
     * Reacts only when the moving piece changes by equality. A Tap flies the piece to the board
     * center, an Auto plays the hint move, a Drag lifts a new overlay at the source, and null
     * removes all overlays.
     */
    private fun updateBoardAnimation(
        oldModel: PuzzleState.Solving?, newModel: PuzzleState.Solving
    ) {
        val oldActiveMove = oldModel?.movingPiece
        val activeMove = newModel.movingPiece
        if (oldActiveMove == activeMove) {
            return
        }

        if (activeMove is PuzzleState.Solving.MoveAction.Tap) {
            animatePieceMove(newModel, activeMove)
        } else if (activeMove is PuzzleState.Solving.MoveAction.Auto) {
            animateHintMove(newModel, activeMove)
        } else if (activeMove is PuzzleState.Solving.MoveAction.Drag) {
            animateNewPiece(newModel, activeMove)
        } else if (activeMove == null) {
            clearMovingViews(true)
        }
    }

    private fun animateTransition(oldModel: PuzzleState?, newModel: PuzzleState) {
        if (oldModel == null) {
            animateStateIntro(newModel)
        } else {
            animateStateChange(oldModel, newModel)
        }
    }

    /**
     * Starts each view off the right edge (offset is the root width) and staggers the slides. For
     * example, a Solving state with a timer gives title 0, timer 600, info 900, board 1200, deck
     * 1500 ms; a Phase state has no timer, so its content starts at 600. If the root is not laid
     * out yet, the width is 0 and nothing moves.
     */
    private fun animateStateIntro(value: PuzzleState) {
        val offset = rootContainer.width.toFloat()
        val list = mutableListOf<Animator>()

        fun animate(view: View, delay: Long) {
            val target = getIntroAnimator(view, offset, delay)
            list.add(target)
        }

        val titleDelay = 0L
        animate(titleView, titleDelay)
        val timerDuration = animateTimer(value, titleDelay + 600, ::animate)

        animateStateContent(value, titleDelay + 600 + timerDuration, ::animate)

        val set = AnimatorSet()
        set.playTogether(list)
        set.start()

        // Registered so onDestroy can cancel it.
        runningAnimators += set
    }

    /**
     * Slides the content of each kind of state in, 300 ms apart from the given delay. The Result
     * continue button waits an extra 800 ms (delay + 1100), and a Loading state with shown false
     * animates nothing.
     */
    private fun animateStateContent(value: PuzzleState, delay: Long, animate: (View, Long) -> Unit) {
        var step = delay
        when (value) {
            is PuzzleState.Phase -> {
                when (value) {
                    is PuzzleState.Phase.Loading -> {
                        if (value.shown) {
                            animate(loaderView, step)
                        }
                    }
                    is PuzzleState.Phase.Idle -> {
                        animate(statusTextView, step)
                        animate(statusButton, step + 300)
                    }
                }
            }
            is PuzzleState.StartWarning -> {
                animate(statusTextView, step)
                animate(statusButton, step + 300)
            }
            is PuzzleState.Solving -> {
                animate(infoView, step)
                animate(boardContainer, step + 300)
                animate(deckRecyclerView, step + 600)
            }
            is PuzzleState.Result -> {
                animate(resultTitleView, step)
                animate(resultImageView, step + 300)
                animate(continueButton, step + 300 + 800)
            }
        }
    }

    /**
     * Returns the time the timer slide takes away from the following content: 300 ms when the
     * state has a timer, 0 otherwise.
     */
    private fun animateTimer(value: PuzzleState, delay: Long, animate: (View, Long) -> Unit): Long {
        val timerState = getTimerState(value)
        return if (timerState != null) {
            animate(timerView, delay)
            300L
        } else {
            0L
        }
    }

    /**
     * Phase states never carry a timer; the other kinds return their chrono value, which may
     * itself be null.
     */
    private fun getTimerState(value: PuzzleState): ChronoValue? {
        return when (value) {
            is PuzzleState.Phase -> null
            is PuzzleState.StartWarning -> value.chronoValue
            is PuzzleState.Solving -> value.chronoValue
            is PuzzleState.Result -> value.chronoValue
        }
    }

    /**
     * Compares the concrete classes. Solving to Solving (or Result to Result) returns early
     * because move changes are handled by updateBoardAnimation, while Loading to Loading still
     * animates because Phase is excluded. Otherwise the old views leave and the new ones slide in.
     */
    private fun animateStateChange(
        oldModel: PuzzleState, newModel: PuzzleState
    ) {
        if (oldModel::class == newModel::class && newModel !is PuzzleState.Phase) {
            return
        }

        val list = mutableListOf<Animator>()
        val offset = rootContainer.width.toFloat()

        fun animate(view: View, delay: Long) {
            val target = getIntroAnimator(view, offset, delay)
            list.add(target)
        }

        // Fades the view from 1 to 0 and slides it from its current translation to -offset over
        // 600 ms. With resetState, the animators are also kept in introAnimators so leaving a
        // later Phase state can cancel them.
        fun hide(view: View, resetState: Boolean) {
            val alphaAnimation = ObjectAnimator.ofFloat(
                view, "alpha", *floatArrayOf(1f, 0f)
            )
            alphaAnimation.duration = 600
            list.add(alphaAnimation)
            if (resetState) {
                introAnimators.add(alphaAnimation)
            }

            val translateAnimation = ObjectAnimator.ofFloat(
                view, "translationX", *floatArrayOf(-offset)
            )
            translateAnimation.duration = 600
            list.add(translateAnimation)
            if (resetState) {
                introAnimators.add(translateAnimation)
            }
        }

        // 600 ms when old views leave, 0 for Result, which hides nothing.
        val leaveDelay = hideForState(oldModel, ::hide)

        // The timer only slides in when the previous state had none
        val contentDelay = if (getTimerState(oldModel) == null) {
            // For example, Phase to Solving with a timer: old views leave from 0 to 600 ms, the
            // timer slides at 600, and content starts at 900.
            leaveDelay + animateTimer(newModel, leaveDelay, ::animate)
        } else {
            leaveDelay
        }

        animateStateContent(newModel, contentDelay, ::animate)

        // Animate
        val set = AnimatorSet()
        set.playTogether(list)
        set.start()

        runningAnimators += set
    }

    /**
     * @return delay
     */
    private fun hideForState(
        oldModel: PuzzleState,
        hide: (View, Boolean) -> Unit
    ): Long {
        return when (oldModel) {
            is PuzzleState.Phase -> {
                for (animator in introAnimators) {
                    animator.cancel()
                }
                introAnimators.clear()

                when (oldModel) {
                    is PuzzleState.Phase.Loading -> {
                        if (oldModel.shown) {
                            hide(loaderView, true)
                        }
                    }
                    is PuzzleState.Phase.Idle -> {
                        hide(statusTextView, true)
                        hide(statusButton, true)
                    }
                }

                600L
            }
            is PuzzleState.StartWarning -> {
                hide(statusTextView, false)
                hide(statusButton, false)

                600L
            }
            is PuzzleState.Solving -> {
                if (oldModel.info != null) {
                    hide(infoView, false)
                }
                hide(boardContainer, false)
                hide(moveContainer, false)
                hide(deckRecyclerView, false)

                600L
            }
            is PuzzleState.Result -> {
                0L
            }
        }
    }

    /**
     * Sets alpha to 1 and moves the view to offset immediately, so the view sits off-screen during
     * startDelay. It then slides to 0 over 600 ms with the shared ludic interpolator.
     */
    private fun getIntroAnimator(view: View, offset: Float, startDelay: Long): Animator {
        view.alpha = 1f
        view.translationX = offset

        val target = ObjectAnimator.ofFloat(
            view, "translationX", *floatArrayOf(offset, 0f)
        )
        target.startDelay = startDelay
        target.duration = 600
        target.interpolator = LudicInterpolators.INSTANCE.interpolator

        return target
    }

    /**
     * Order matters: the presenter is attached, views are bound, and the deck adapter is created
     * before refreshBoard, so any Solving state that arrives finds deckAdapter initialized.
     */
    override fun onViewCreated(value: View) {
        presenter.attach(this)
        ButterKnife.bind(this, value)

        setupDeck()
        presenter.refreshBoard()
    }

    /**
     * Cancels every tracked animation, removes the deck touch listener and detaches the presenter;
     * hint animations are not in these lists.
     */
    override fun onDestroy() {
        boardAdapter = null

        for (animator in runningAnimators) {
            animator.cancel()
        }
        runningAnimators.clear()
        for (animator in introAnimators) {
            animator.cancel()
        }
        introAnimators.clear()

        deckRecyclerView.removeOnItemTouchListener(touchListener)

        presenter.detach()
    }

    /**
     * Horizontal deck with half-gap spacing on each item. Change animations have zero duration,
     * while add, move and remove take 150 ms. The touch listener added here is removed in
     * onDestroy.
     */
    private fun setupDeck() {
        deckAdapter = PuzzleDeckAdapter(activity)
        deckAdapter.also {
            deckRecyclerView.adapter = it
        }
        deckRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val spacingDecoration = HorizontalSpacingDecoration(activity, R.dimen.ludic_puzzle_deck_space_half)
        deckRecyclerView.addItemDecoration(spacingDecoration)

        val animator = PuzzleDeckItemAnimator().apply {
            setAddDuration(150)
            setMoveDuration(150)
            setRemoveDuration(150)
            setChangeDuration(0)
        }
        deckRecyclerView.itemAnimator = animator

        deckRecyclerView.addOnItemTouchListener(touchListener)
    }

    override fun onStart() {
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
    }

    /**
     * The continue button on the result screen calls presenter.showHint.
     */
    @OnClick(R.id.ludic_step_puzzle_continue_button)
    fun onContinueButtonClick() {
        presenter.showHint()
    }

    /**
     * The button's meaning depends on the state: Idle (failed load) retries through reset,
     * StartWarning calls pause, and Loading, Solving and Result do nothing.
     */
    @OnClick(R.id.ludic_step_puzzle_status_button)
    fun onStatusButtonClick() {
        when (val model = viewModel) {
            is PuzzleState.Phase -> {
                if (model is PuzzleState.Phase.Idle) {
                    presenter.reset()
                }
            }
            is PuzzleState.StartWarning -> {
                presenter.pause()
            }
            else -> {}
        }
    }

    /**
     * Every touch on the grid goes to handleBoardTouch.
     */
    @OnTouch(R.id.ludic_step_puzzle_board)
    fun onBoardTouch(event: MotionEvent) {
        handleBoardTouch(event)
    }

    /**
     * Decides when a gesture on the deck becomes a piece drag. Only the first five MOVE events
     * after a down are checked, and only an upward motion steeper than its horizontal part picks a
     * piece. Anything else is left to the RecyclerView's horizontal scrolling.
     */
    private val touchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        private var startRawX: Float = 0f
        private var startRawY: Float = 0f
        private var swipeStarted: Boolean = false
        private var moveSamples: Int = 0

        override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
            handleDeckTouch(event)
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val model = viewModel
            if (model !is PuzzleState.Solving) {
                return false
            }

            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The start point is recorded only when a single-finger down lands on a deck
                    // child, and swipeStarted is reset on every single-finger down.
                    if (e.pointerCount == 1) {
                        val clickedView = rv.findChildViewUnder(e.x, e.y)
                        if (clickedView != null) {
                            moveSamples = 0
                            startRawX = e.rawX
                            startRawY = e.rawY
                        }
                        swipeStarted = false
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // For example, from (100, 500) to (104, 480): deltaY is -20 and absX is 4, so
                    // a piece is picked; a move to (130, 490) gives 10 against 30, so it is not.
                    if (moveSamples < 5 && !swipeStarted) {
                        ++moveSamples

                        val deltaX = e.rawX - startRawX
                        val deltaY = e.rawY - startRawY
                        val absX = Math.abs(deltaX)

                        // An upward swipe picks the piece out of the deck
                        swipeStarted = (deltaY < 0) && -deltaY > absX
                        if (swipeStarted) {
                            pickDeckPiece(model, startRawX, startRawY)
                        }
                    }
                }
            }

            // Once this returns true, RecyclerView sends the rest of the gesture to onTouchEvent
            // and so to handleDeckTouch.
            return swipeStarted
        }
    }

    /**
     * Returns the adapter positions of the visible deck items in order, so index i of the list
     * matches child i. For example, first 3 and last 6 give [3, 4, 5, 6], and position 5 maps to
     * child 2. Returns empty when nothing is laid out or the positions fall outside the current
     * list.
     */
    override fun getPieceOrder(): List<Int> {
        val layoutManager = deckRecyclerView.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()

            val items = deckAdapter.currentList
            if (firstPosition == RecyclerView.NO_POSITION || lastPosition == RecyclerView.NO_POSITION
                || lastPosition >= items.size || firstPosition < 0 || firstPosition > lastPosition) {
                return listOf()
            } else {
                return (firstPosition..lastPosition).toList()
            }
        }
        return listOf()
    }

    /**
     * Handles the rest of an intercepted deck gesture: MOVE shifts the overlay, UP drops the
     * piece, and CANCEL resumes the presenter without a drop.
     */
    private fun handleDeckTouch(event: MotionEvent) {
        val value = viewModel as? PuzzleState.Solving ?: return

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.rawX - lastRawX
                val deltaY = event.rawY - lastRawY

                lastRawX = event.rawX
                lastRawY = event.rawY

                movingView?.run {
                    translationX += deltaX
                    translationY += deltaY
                }
            }
            MotionEvent.ACTION_UP -> {
                dropPiece(event, value)
            }
            MotionEvent.ACTION_CANCEL -> {
                presenter.resume()
            }
        }
    }

    /**
     * Seeds lastRawX/Y with the down point, so the first MOVE delta covers the swipe so far. The
     * picked child is the first whose right edge lies past the touch x, and its index is the child
     * index plus the first visible position (child 1 with first visible 4 gives 5). A touch past
     * every child uses the deck's last index.
     */
    private fun pickDeckPiece(
        value: PuzzleState.Solving, rawX: Float, rawY: Float
    ) {
        lastRawX = rawX
        lastRawY = rawY

        val position = IntArray(2)
        var i = 0
        var used = false
        while (i < deckRecyclerView.childCount) {
            val child = deckRecyclerView.getChildAt(i) ?: break
            child.getLocationOnScreen(position)
            if (rawX < position[0] + child.width) {
                used = true
                break
            } else {
                i++
            }
        }
        val layoutManager = deckRecyclerView.layoutManager as LinearLayoutManager
        val index = if (used) i + layoutManager.findFirstVisibleItemPosition() else value.deck.lastIndex

        presenter.addMoveListener(
            PuzzleState.Solving.Position(PuzzleState.Solving.Zone.DECK, index)
        )
    }

    /**
     * DOWN maps grid-local coordinates to a cell index, for example size 3, a 300x300 board and a
     * touch at (150, 250) give column 1 and row 2, so index 7. MOVE and UP/CANCEL work as in the
     * deck handler.
     */
    private fun handleBoardTouch(event: MotionEvent) {
        val value = viewModel as? PuzzleState.Solving ?: return

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val fromX = event.x
                val fromY = event.y
                lastRawX = event.rawX
                lastRawY = event.rawY

                val size = value.size.baseUnits
                val startIndex = ((fromX * size) / boardContainer.width).toInt() +
                    (((fromY * size) / boardContainer.height).toInt()) * size

                presenter.addMoveListener(PuzzleState.Solving.Position(PuzzleState.Solving.Zone.BOARD, startIndex))
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.rawX - lastRawX
                val deltaY = event.rawY - lastRawY

                lastRawX = event.rawX
                lastRawY = event.rawY

                movingView?.run {
                    translationX += deltaX
                    translationY += deltaY
                }
            }
            MotionEvent.ACTION_UP -> {
                dropPiece(event, value)
            }
            MotionEvent.ACTION_CANCEL -> {
                presenter.resume()
            }
        }
    }

    /**
     * Uses the overlay's center when an overlay exists, otherwise the finger position. The board
     * is tested first by its vertical band, then the deck.
     */
    private fun dropPiece(event: MotionEvent, value: PuzzleState.Solving) {
        val location = IntArray(2)

        val rawX: Float
        val rawY: Float
        val movingView = this.movingView
        if (movingView != null) {
            movingView.getLocationInWindow(location)
            rawX = (location[0] + movingView.width / 2).toFloat()
            rawY = (location[1] + movingView.height / 2).toFloat()
        } else {
            rawX = event.rawX
            rawY = event.rawY
        }

        boardContainer.getLocationOnScreen(location)

        if (rawY > location[1] && rawY < location[1] + boardContainer.height) {
            val size = value.size.baseUnits

            // Clamped into the grid. For example, board top 400, height 300, size 3 and rawY 650
            // give (250 * 3 / 300) = 2.
            val valueX = ((rawX - location[0]) * size / boardContainer.width).toInt()
                .coerceIn(0 until size)
            val valueY = ((rawY - location[1]) * size / boardContainer.height).toInt()
                .coerceIn(0 until size)
            val endIndex = valueX + valueY * size

            // A board drop returns here, so the presenter.resume at the end is not reached.
            presenter.removeMoveListener(PuzzleState.Solving.Position(PuzzleState.Solving.Zone.BOARD, endIndex))

            return
        }

        deckRecyclerView.getLocationOnScreen(location)

        if (rawY > location[1] && rawY < location[1] + deckRecyclerView.height) {
            var i = 0
            var used = false
            while (i < deckRecyclerView.childCount) {
                val child = deckRecyclerView.getChildAt(i) ?: break
                child.getLocationOnScreen(location)
                if (rawX < location[0] + child.width) {
                    used = true
                    break
                } else {
                    i++
                }
            }
            // A drop past every child appends at deck.size; otherwise the index is the child index
            // plus the first visible position.
            val endIndex = if (used) {
                val layoutManager = deckRecyclerView.layoutManager as LinearLayoutManager
                i += layoutManager.findFirstVisibleItemPosition()
                i
            } else {
                value.deck.size
            }

            presenter.removeMoveListener(PuzzleState.Solving.Position(PuzzleState.Solving.Zone.DECK, endIndex))
        }

        // Cleanup
        presenter.resume()
    }

    /**
     * Replaces any earlier overlay with a hint-size piece at its source and flies it to the board
     * center. It grows from the source size up to hintPieceSize (board cell 100 and hint 200 start
     * at 0.5), wobbles, and is lifted by 6 dp on Lollipop and later. When the set ends,
     * presenter.finish is called, and the overlay stays as movingView.
     */
    private fun animatePieceMove(value: PuzzleState.Solving, activeMove: PuzzleState.Solving.MoveAction.Tap) {
        clearMovingViews(true)

        val imageView = ImageView(activity)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER

        val bitmap = value.pieces.getOrNull(activeMove.move.index)
        imageView.setImageBitmap(bitmap)

        movingView = imageView

        val size = getPieceSize(activeMove.move.from.zone)
        moveContainer.addView(imageView, ViewGroup.LayoutParams(hintPieceSize, hintPieceSize))

        val scale = size.toFloat() / hintPieceSize

        val pos = activeMove.move.from
        val position = getScreenPosition(pos)
        // The default pivot is the center, so a hintPieceSize view scaled to size shows its piece
        // (hintPieceSize - size) / 2 in from its corner. For example, 200 and 100 give 50, the
        // amount handed to IntArrayKt.minus so the visible piece starts on the source slot.
        IntArrayKt.minus(position, (hintPieceSize - size) / 2)

        // Position: map to board center
        val center = getHintPieceTargetPosition()

        val translationXAnimation = ObjectAnimator.ofFloat(
            imageView, "translationX",
            position[0].toFloat(), center[0].toFloat()
        )
        val translationYAnimation = ObjectAnimator.ofFloat(
            imageView, "translationY",
            position[1].toFloat(), center[1].toFloat()
        )
        val rotationAnimation = ObjectAnimator.ofFloat(
            imageView, "rotation", 0f, 15f, -25f, 15f, 0f
        )
        // The set's 500 ms duration applies to each child, so the wobble runs from 150 to 650 ms,
        // and finish fires only after it.
        rotationAnimation.startDelay = 150

        val scaleAnimation = ValueAnimator.ofFloat(scale, 1f)
        scaleAnimation.addUpdateListener {
            val animatedScale = it.animatedValue as Float
            imageView.scaleX = animatedScale
            imageView.scaleY = animatedScale
        }

        // Elevate piece
        var elevation: ObjectAnimator? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.outlineProvider = ViewOutlineProvider.BOUNDS
            val elevationDp = activity.resources.dpToPx(6)
            elevation = ObjectAnimator.ofFloat(
                imageView, "translationZ", elevationDp.toFloat()
            )
        }

        // Run.
        val set = AnimatorSet()
        set.playTogether(
            listOfNotNull(
                translationXAnimation, translationYAnimation,
                rotationAnimation, scaleAnimation, elevation
            )
        )
        set.duration = 500
        set.addListener(object : AnimatorAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                presenter.finish()
            }
        })
        runningAnimators += set
        set.start()
        currentAnimator = set
    }

    /**
     * Lifts a dragged piece as a board-cell-size overlay with a top-left pivot, so scaling keeps
     * its corner on the source slot. It starts at the source size ratio (deck 80, cell 100 gives
     * 0.8), grows to 1, dims to 0.8 alpha and rises over 300 ms; after that, finger motion moves
     * it.
     */
    private fun animateNewPiece(
        value: PuzzleState.Solving, activeMove: PuzzleState.Solving.MoveAction.Drag
    ) {
        clearMovingViews(true)

        val size = getPieceSize(activeMove.from.zone)

        val boardSize = getBoardCellSize()

        val imageView = ImageView(activity)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER

        val bitmap = value.pieces.getOrNull(activeMove.index)
        imageView.setImageBitmap(bitmap)
        imageView.pivotX = 0f
        imageView.pivotY = 0f

        movingView = imageView

        moveContainer.addView(imageView, ViewGroup.LayoutParams(boardSize, boardSize))

        // Animate
        val position = getScreenPosition(activeMove.from)
        imageView.translationX = position[0].toFloat()
        imageView.translationY = position[1].toFloat()

        val scale = size.toFloat() / boardSize
        val scaleAnimation = ValueAnimator.ofFloat(scale, 1f)
        scaleAnimation.addUpdateListener {
            val animatedScale = it.animatedValue as Float
            imageView.scaleX = animatedScale
            imageView.scaleY = animatedScale
        }

        val alphaAnimation= ObjectAnimator.ofFloat(imageView, "alpha", 0.8f)

        // Elevate piece
        var elevation: ObjectAnimator? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.outlineProvider = ViewOutlineProvider.BOUNDS
            val elevationDp = activity.resources.dpToPx(6)
            elevation = ObjectAnimator.ofFloat(
                imageView, "translationZ", elevationDp.toFloat()
            )
        }

        val set = AnimatorSet()
        set.playTogether(
            listOfNotNull(scaleAnimation, alphaAnimation, elevation)
        )
        set.duration = 300
        runningAnimators += set
        set.start()
        currentAnimator = set
    }

    /**
     * Keeps movingView so it can fly from where the user left it to the first destination, while a
     * second piece may fly in at the same time. presenter.onAutoMoveAnimationEnd is called once,
     * after the one or two animations end, or right away when there is nothing to animate.
     */
    private fun animateHintMove(
        value: PuzzleState.Solving, activeMove: PuzzleState.Solving.MoveAction.Auto
    ) {
        // false keeps movingView but still removes pendingView and cancels currentAnimator.
        clearMovingViews(false)

        val outAnimator = createMoveOutAnimator(activeMove)
        val inAnimator = createMoveInAnimator(value, activeMove)

        val animators = listOfNotNull(outAnimator, inAnimator)
        if (animators.isEmpty()) {
            presenter.onAutoMoveAnimationEnd()
        } else if (animators.size == 1) {
            val animator = animators.first()
            animator.addListener(object : AnimatorAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    presenter.onAutoMoveAnimationEnd()
                }
            })
            animator.start()
        } else {
            val animateSet = AnimatorSet()
            animateSet.playTogether(animators)
            animateSet.addListener(object : AnimatorAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    presenter.onAutoMoveAnimationEnd()
                }
            })
            animateSet.start()
        }
    }

    /**
     * Moves the existing overlay to the first destination, scaling it to that zone's piece size.
     * Alpha and elevation animations are added only when those values differ from the rest state.
     * On end, the overlay is removed and movingView cleared. Returns null when there is no
     * overlay.
     */
    private fun createMoveOutAnimator(
        activeMove: PuzzleState.Solving.MoveAction.Auto
    ): Animator? {
        val view = movingView
        if (view != null) {
            view.pivotX = 0f
            view.pivotY = 0f

            val endPos = getScreenPosition(activeMove.first.to)

            val translationXAnimation = ObjectAnimator.ofFloat(
                view, "translationX", endPos[0].toFloat()
            )
            val translationYAnimation = ObjectAnimator.ofFloat(
                view, "translationY", endPos[1].toFloat()
            )

            val size = getPieceSize(activeMove.first.to.zone)

            val startScale = view.scaleX
            // An unlaid-out width of 0 is replaced by 1 to avoid dividing by zero; for example,
            // width 100 into deck size 80 gives 0.8.
            val endScale = size.toFloat() / (view.width.takeIf { it != 0 } ?: 1)
            var scaleAnimation: ValueAnimator? = null

            if (startScale != endScale) {
                scaleAnimation = ValueAnimator.ofFloat(
                    view.scaleX, endScale
                )
                scaleAnimation.addUpdateListener {
                    val animatedScale = it.animatedValue as Float
                    view.scaleX = animatedScale
                    view.scaleY = animatedScale
                }
            }

            val alphaAnimation = if (view.alpha != 1f) {
                ObjectAnimator.ofFloat(view, "alpha", 1f)
            } else
                null

            val elevationAnimation: ObjectAnimator? = if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view.translationZ != 0f
            ) {
                ObjectAnimator.ofFloat(view, "translationZ", 0f)
            } else
                null

            val animators = listOfNotNull(
                translationXAnimation, translationYAnimation,
                scaleAnimation, alphaAnimation, elevationAnimation
            )
            return AnimatorSet().apply {
                playTogether(animators)
                addListener(object : AnimatorAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        moveContainer.removeView(view)
                        this@LudicStepPuzzleView.movingView = null
                    }
                })
                duration = 300
            }
        }
        return null
    }

    /**
     * Creates the second piece's overlay at index 0, so it draws beneath movingView, sized to its
     * source. It flies to its destination while scaling by endSize / startSize (board 100 to deck
     * 80 gives 0.8), and is removed on end. Returns null when the move has no second part.
     */
    private fun createMoveInAnimator(
        value: PuzzleState.Solving, activeMove: PuzzleState.Solving.MoveAction.Auto
    ): Animator? {
        val second = activeMove.second
        if (second != null) {
            val startSize = getPieceSize(second.from.zone)
            val endSize = getPieceSize(second.to.zone)

            val imageView = ImageView(activity)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER

            val bitmap = value.pieces.getOrNull(second.index)
            imageView.setImageBitmap(bitmap)
            imageView.pivotX = 0f
            imageView.pivotY = 0f

            this.pendingView = imageView

            moveContainer.addView(imageView, 0, ViewGroup.LayoutParams(startSize, startSize))

            // Animate
            val startPosition = getScreenPosition(second.from)
            val endPosition = getScreenPosition(second.to)

            val translationXAnimation = ObjectAnimator.ofFloat(
                imageView, "translationX",
                startPosition[0].toFloat(), endPosition[0].toFloat()
            )
            val translationYAnimation = ObjectAnimator.ofFloat(
                imageView, "translationY",
                startPosition[1].toFloat(), endPosition[1].toFloat()
            )

            val endScale = endSize.toFloat() / startSize
            val scaleAnimation = ValueAnimator.ofFloat(1f, endScale)
            scaleAnimation.addUpdateListener {
                val animatedScale = it.animatedValue as Float
                imageView.scaleX = animatedScale
                imageView.scaleY = animatedScale
            }

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                translationXAnimation, translationYAnimation, scaleAnimation
            )
            animatorSet.addListener(object : AnimatorAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    moveContainer.removeView(imageView)
                    this@LudicStepPuzzleView.pendingView = null
                }
            })
            animatorSet.duration = 300
            return animatorSet
        }
        return null
    }

    private fun getPieceSize(zone: PuzzleState.Solving.Zone): Int {
        return when (zone) {
            PuzzleState.Solving.Zone.DECK -> deckSize
            PuzzleState.Solving.Zone.BOARD -> getBoardCellSize()
        }
    }

    /**
     * For a deck position, uses the visible child at that adapter position. If the child is not
     * visible, a position at or past the last visible one goes one slot right of the last child,
     * and any other position goes one slot left of the deck start. For the board, it adds column
     * and row times the cell size (3 columns and index 7 give column 1, row 2, so (100, 200) for
     * 100 px cells). The result is relative to moveContainer.
     */
    private fun getScreenPosition(pos: PuzzleState.Solving.Position): IntArray {
        val position = IntArray(2)
        when (pos.zone) {
            PuzzleState.Solving.Zone.DECK -> {
                val parentPos = IntArray(2)
                deckRecyclerView.getLocationOnScreen(parentPos)

                val pieceOrder = getPieceOrder()
                val index = pieceOrder.indexOf(pos.index)
                val child = deckRecyclerView.getChildAt(index)
                if (child != null) {
                    child.getLocationInWindow(position)
                } else {
                    // For example, visible [3, 4, 5] and position 7 place the piece one slot past
                    // child 2; position 1 places it left of the deck.
                    if (pieceOrder.lastOrNull()?.let { it <= pos.index } == true) {
                        // A non-empty pieceOrder requires laid-out children, so this child exists.
                        deckRecyclerView.getChildAt(deckRecyclerView.childCount - 1)!!.getLocationInWindow(position)
                        position[0] += deckSize + deckSpaceHalf * 2
                    } else {
                        position[0] = parentPos[0] - deckSize - deckSpaceHalf
                    }
                    position[1] = parentPos[1]
                }
            }
            PuzzleState.Solving.Zone.BOARD -> {
                boardContainer.getLocationInWindow(position)

                val columns = boardContainer.columnCount
                val col = pos.index % columns
                val row = pos.index / columns
                position[0] += col * getBoardCellSize()
                position[1] += row * getBoardCellSize()
            }
        }
        toMoveContainerCoords(position)
        return position
    }

    /**
     * Width divided by columns, used for both axes (300 / 3 gives 100); a column count of 0 or
     * less makes the whole width one cell.
     */
    private fun getBoardCellSize(): Int {
        val columns = boardContainer.columnCount
        return if (columns <= 0) boardContainer.width else boardContainer.width / columns
    }

    private fun getBoardCenterOffset(): IntArray {
        // Position: map to board center
        val position = IntArray(2)
        boardContainer.getLocationOnScreen(position)

        position[0] += boardContainer.width / 2
        position[1] += boardContainer.height / 2

        toMoveContainerCoords(position)

        return position
    }

    private fun getHintPieceTargetPosition(): IntArray {
        // Board center offset by half a hint piece
        val position = getBoardCenterOffset()
        IntArrayKt.minus(position, hintPieceSize / 2)
        return position
    }

    /**
     * Subtracts moveContainer's screen origin in place, so the array can be used as a translation
     * inside the container.
     */
    private fun toMoveContainerCoords(position: IntArray) {
        val moveContainerPosition = getMoveContainerLocation()
        position[0] -= moveContainerPosition[0]
        position[1] -= moveContainerPosition[1]
    }

    private fun getMoveContainerLocation(): IntArray {
        val moveContainerPos = IntArray(2)
        moveContainer.getLocationOnScreen(moveContainerPos)

        return moveContainerPos
    }

    /**
     * With restoreZone, the dragged overlay is removed too; the pending second piece is always
     * removed. Cancelling a Tap set also dispatches its onAnimationEnd, which calls
     * presenter.finish.
     */
    private fun clearMovingViews(restoreZone: Boolean) {
        if (restoreZone) {
            movingView?.run {
                moveContainer.removeView(this)
            }
            movingView = null
        }

        pendingView?.run {
            moveContainer.removeView(this)
        }
        pendingView = null

        currentAnimator?.cancel()
    }

    companion object
}
