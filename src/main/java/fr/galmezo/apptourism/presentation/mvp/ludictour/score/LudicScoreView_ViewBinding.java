/*
 * Connects a LudicScoreView to its inflated layout. The constructor looks up each widget under
 * source, writes it straight into the target's fields, and hooks the sign-in button to the view's
 * onSignInClick. The binding can only be built once the layout exists. unbind() must run when the
 * view goes away, so that neither the fields nor the listener keep holding widgets.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.score;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds LudicScoreView's 8 views to their layout ids and routes taps to its handlers; unbind()
 * undoes this once.
 */
public final class LudicScoreView_ViewBinding implements Unbinder {
  private LudicScoreView target;

  private View ludicScoreSignInButtonView;

  public LudicScoreView_ViewBinding(final LudicScoreView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the widget has another type. The quoted
    // text names the field in that error, so a mismatched layout fails here instead of later as a
    // null field.
    target.tourTitleView = Utils.findRequiredViewAsType(source, R.id.ludic_score_tour_title, "field 'tourTitleView'", TextView.class);
    target.pointsView = Utils.findRequiredViewAsType(source, R.id.ludic_score_points, "field 'pointsView'", TextView.class);
    target.hintsView = Utils.findRequiredViewAsType(source, R.id.ludic_score_hints, "field 'hintsView'", TextView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.ludic_score_duration, "field 'durationView'", TextView.class);
    target.errorsView = Utils.findRequiredViewAsType(source, R.id.ludic_score_errors, "field 'errorsView'", TextView.class);
    target.rankingRecyclerView = Utils.findRequiredViewAsType(source, R.id.ludic_score_ranking_list, "field 'rankingRecyclerView'", RecyclerView.class);
    // rankingEmptyView and signInContainer are bound as plain View, so only View methods are
    // available on them.
    target.rankingEmptyView = Utils.findRequiredView(source, R.id.ludic_score_ranking_empty, "field 'rankingEmptyView'");
    target.signInContainer = Utils.findRequiredView(source, R.id.ludic_score_sign_in_container, "field 'signInContainer'");
    view = Utils.findRequiredView(source, R.id.ludic_score_sign_in_button, "method 'onSignInClick'");
    // The button has no field on the target, so it is kept here; unbind() needs it to remove the
    // listener.
    ludicScoreSignInButtonView = view;
    // The debouncing listener ignores further taps until the current one has been processed, so a
    // double tap runs onSignInClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInClick();
      }
    });
  }

  @Override
  public void unbind() {
    LudicScoreView target = this.target;
    // A second unbind() throws here, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tourTitleView = null;
    target.pointsView = null;
    target.hintsView = null;
    target.durationView = null;
    target.errorsView = null;
    target.rankingRecyclerView = null;
    target.rankingEmptyView = null;
    target.signInContainer = null;

    // The anonymous listener captures target, so removing it stops the button from holding the
    // view after unbinding.
    ludicScoreSignInButtonView.setOnClickListener(null);
    ludicScoreSignInButtonView = null;
  }
}
