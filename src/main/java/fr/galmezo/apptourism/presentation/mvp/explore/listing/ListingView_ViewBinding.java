/*
 * Binds a ListingView's recycler, map button and empty-state widgets from an inflated layout and
 * wires the two buttons to the view's tap handlers. The constructor resolves every view up front,
 * and unbind reverses each assignment once.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listing;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.galmezo.apptourism.R;

public final class ListingView_ViewBinding implements Unbinder {
  private ListingView target;

  /**
   * Kept so unbind can remove the click listener set on the map button; emptyTweetButtonView
   * serves the same purpose for the empty-state button.
   */
  private View mapFabView;

  private View emptyTweetButtonView;

  public ListingView_ViewBinding(ListingView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so a layout mismatch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.explore_listing_rv, "field 'recyclerView'");
    target.recyclerView = Utils.castView(view, R.id.explore_listing_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.explore_listing_map_fab, "field 'mapFab' and method 'onMapFabTap'");
    target.mapFab = Utils.castView(view, R.id.explore_listing_map_fab, "field 'mapFab'", FloatingActionButton.class);
    mapFabView = view;
    // The debouncing listener ignores clicks that arrive right after a previous one, so a rapid
    // double tap calls onMapFabTap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapFabTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.explore_listing_empty_container, "field 'emptyContainer'");
    // The empty container is stored as a plain View, so no cast is needed.
    target.emptyContainer = view;
    view = Utils.findRequiredView(source, R.id.explore_listing_empty_tv, "field 'emptyMessageTextView'");
    target.emptyMessageTextView = Utils.castView(view, R.id.explore_listing_empty_tv, "field 'emptyMessageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.explore_listing_empty_tweet_bt, "field 'emptyTweetButton' and method 'onEmptyStateButtonTap'");
    target.emptyTweetButton = Utils.castView(view, R.id.explore_listing_empty_tweet_bt, "field 'emptyTweetButton'", Button.class);
    emptyTweetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyStateButtonTap();
      }
    });
  }

  @Override
  public void unbind() {
    ListingView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mapFab = null;
    target.emptyContainer = null;
    target.emptyMessageTextView = null;
    target.emptyTweetButton = null;

    // Listeners are removed so the views no longer hold a reference back to the target after
    // unbind.
    mapFabView.setOnClickListener(null);
    mapFabView = null;
    emptyTweetButtonView.setOnClickListener(null);
    emptyTweetButtonView = null;
  }
}
