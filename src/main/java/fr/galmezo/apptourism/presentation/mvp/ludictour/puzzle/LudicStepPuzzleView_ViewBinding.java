/*
 * Connects a LudicStepPuzzleView to its inflated layout. The constructor looks up each widget by
 * resource id in source and stores it in the target's fields. It also attaches click handlers to
 * the status and continue buttons and a touch handler to the board grid, each forwarding to a
 * method on the target. unbind undoes this by clearing those fields and listeners. The binding is
 * single-use: construct it once and call unbind at most once, after which the target holds no
 * views.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.widget.ludic.LudicTimerView;

public final class LudicStepPuzzleView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings are already gone.
   */
  private LudicStepPuzzleView target;

  /**
   * Kept, like continueButtonView and boardView, so unbind can still reach the view to detach its
   * listener after the target's field has been cleared.
   */
  private View statusButtonView;

  private View continueButtonView;

  private View boardView;

  /**
   * The lint suppression covers the board touch listener, which handles events without calling
   * performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public LudicStepPuzzleView_ViewBinding(final LudicStepPuzzleView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is absent from
    // source or the view has a different type.
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.ludic_step_puzzle_root, "field 'rootContainer'", ConstraintLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.ludic_step_puzzle_title, "field 'titleView'", TextView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.ludic_step_puzzle_timer, "field 'timerView'", LudicTimerView.class);
    target.loaderView = Utils.findRequiredViewAsType(source, R.id.ludic_step_puzzle_loader, "field 'loaderView'", ProgressWheel.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.ludic_step_puzzle_status_text, "field 'statusTextView'", TextView.class);
    // Found as a plain View and then cast, because the same instance also receives the click
    // listener and is kept in statusButtonView.
    view = Utils.findRequiredView(source, R.id.ludic_step_puzzle_status_button, "field 'statusButton' and method 'onStatusButtonClick'");
    target.statusButton = Utils.castView(view, R.id.ludic_step_puzzle_status_button, "field 'statusButton'", Button.class);
    statusButtonView = view;
    // The debouncing listener drops further clicks until the first one has been handled on the
    // main thread, so a quick double tap runs onStatusButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusButtonClick();
      }
    });
    target.resultTitleView = Utils.findRequiredViewAsType(source, R.id.ludic_step_puzzle_result_title, "field 'resultTitleView'", TextView.class);
    target.resultImageView = Utils.findRequiredViewAsType(source, R.id.ludic_step_puzzle_result_image, "field 'resultImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ludic_step_puzzle_continue_button, "field 'continueButton' and method 'onContinueButtonClick'");
    target.continueButton = Utils.castView(view, R.id.ludic_step_puzzle_continue_button, "field 'continueButton'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueButtonClick();
      }
    });
    target.moveContainer = Utils.findRequiredViewAsType(source, R.id.ludic_step_puzzle_move_container, "field 'moveContainer'", FrameLayout.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.ludic_step_puzzle_info, "field 'infoView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ludic_step_puzzle_board, "field 'boardContainer' and method 'onBoardTouch'");
    target.boardContainer = Utils.castView(view, R.id.ludic_step_puzzle_board, "field 'boardContainer'", GridLayout.class);
    boardView = view;
    // Returning true consumes every touch event, so the board keeps receiving the rest of a
    // gesture after ACTION_DOWN and the events are not passed on to other handlers.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        target.onBoardTouch(event);
        return true;
      }
    });
    // Bound as a plain View with no type cast.
    target.boardBottomView = Utils.findRequiredView(source, R.id.ludic_step_puzzle_board_bottom, "field 'boardBottomView'");
    target.deckRecyclerView = Utils.findRequiredViewAsType(source, R.id.ludic_step_puzzle_deck, "field 'deckRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LudicStepPuzzleView target = this.target;
    // Because target is nulled right after this check, a second call to unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContainer = null;
    target.titleView = null;
    target.timerView = null;
    target.loaderView = null;
    target.statusTextView = null;
    target.statusButton = null;
    target.resultTitleView = null;
    target.resultImageView = null;
    target.continueButton = null;
    target.moveContainer = null;
    target.infoView = null;
    target.boardContainer = null;
    target.boardBottomView = null;
    target.deckRecyclerView = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // screen reachable and later taps cannot call into it.
    statusButtonView.setOnClickListener(null);
    statusButtonView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    boardView.setOnTouchListener(null);
    boardView = null;
  }
}
