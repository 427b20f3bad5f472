/*
 * Connects the For Me screen's layout to ForMeView. The constructor looks up each required child
 * by id, casts it to the field's type and assigns it, and wires nine tappable views to matching
 * handler methods on the target. It also groups each content section's see-more link, title and
 * list into a per-section list. The nine clickable views are kept here so unbind can detach their
 * listeners after nulling every bound field. Unbind works only once.
 */
package fr.galmezo.apptourism.presentation.mvp.forme;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class ForMeView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private ForMeView target;

  /**
   * Raw references to the views given click listeners. Unbind needs them to clear those listeners
   * because the target's typed fields are nulled first.
   */
  private View partnerNameView;

  private View emptyStateButtonView;

  private View tourInProgressBannerView;

  private View tourInProgressMoreActionView;

  private View seeMoreThemesView;

  private View seeMoreToursView;

  private View seeMorePoisView;

  private View seeMoreEventsView;

  private View seeMoreDealsView;

  /**
   * Every lookup is required: Utils throws IllegalStateException naming the field when an id is
   * absent or has the wrong type, so a layout without one of these ids fails here instead of
   * leaving a null field.
   */
  public ForMeView_ViewBinding(ForMeView target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched as a plain View, cast to the field's type,
    // kept in a listener field and given its click handler.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.for_me_toolbar, "field 'toolbar'", Toolbar.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'constraintLayout'", ConstraintLayout.class);
    // The description names both the field and the click method, so a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.partner_name_tv, "field 'partnerNameTextView' and method 'onPartnerBannerTap'");
    target.partnerNameTextView = Utils.castView(view, R.id.partner_name_tv, "field 'partnerNameTextView'", TextView.class);
    partnerNameView = view;
    // DebouncingOnClickListener drops a click that arrives before its posted reset has run, so a
    // quick double tap calls onPartnerBannerTap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures target, which stays reachable from this view until unbind removes
        // the listener.
        target.onPartnerBannerTap();
      }
    });
    target.scrollViewContentContainer = Utils.findRequiredViewAsType(source, R.id.scrollview_content_container, "field 'scrollViewContentContainer'", LinearLayout.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.app_logo_iv, "field 'logoImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_empty_state, "field 'emptyStateButton' and method 'onEmptyStateButtonTap'");
    target.emptyStateButton = Utils.castView(view, R.id.bt_empty_state, "field 'emptyStateButton'", Button.class);
    emptyStateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyStateButtonTap();
      }
    });
    target.emptyStateTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_tv, "field 'emptyStateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tour_in_progress_banner, "field 'tourInProgressBannerContainer' and method 'onTourInProgressBannerTap'");
    // No cast here, because the field takes a plain View, so any view type with this id is
    // accepted.
    target.tourInProgressBannerContainer = view;
    tourInProgressBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTourInProgressBannerTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tour_in_progress_more_action_iv, "field 'tourInProgressMoreActionImageView' and method 'showTourInProgressActionMenu'");
    target.tourInProgressMoreActionImageView = Utils.castView(view, R.id.tour_in_progress_more_action_iv, "field 'tourInProgressMoreActionImageView'", ImageView.class);
    tourInProgressMoreActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTourInProgressActionMenu();
      }
    });
    target.tourInProgressBannerImageView = Utils.findRequiredViewAsType(source, R.id.tour_in_progress_banner_iv, "field 'tourInProgressBannerImageView'", ImageView.class);
    target.tourInProgressBannerNameTextView = Utils.findRequiredViewAsType(source, R.id.tour_in_progress_banner_name_tv, "field 'tourInProgressBannerNameTextView'", TextView.class);
    target.tourInProgressBannerDetailsTextView = Utils.findRequiredViewAsType(source, R.id.tour_in_progress_banner_details_tv, "field 'tourInProgressBannerDetailsTextView'", TextView.class);
    // Also a plain View, with no listener; unbind only nulls the field.
    target.tourInProgressBannerSeparator = Utils.findRequiredView(source, R.id.tour_in_progress_banner_separator, "field 'tourInProgressBannerSeparator'");
    view = Utils.findRequiredView(source, R.id.see_more_themes, "field 'seeMoreThemesTextView' and method 'onSeeMoreThemesTap'");
    target.seeMoreThemesTextView = Utils.castView(view, R.id.see_more_themes, "field 'seeMoreThemesTextView'", TextView.class);
    seeMoreThemesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeMoreThemesTap();
      }
    });
    target.themesRecyclerView = Utils.findRequiredViewAsType(source, R.id.themes_rv, "field 'themesRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.see_more_tours, "field 'seeMoreToursTextView' and method 'onSeeMoreToursTap'");
    target.seeMoreToursTextView = Utils.castView(view, R.id.see_more_tours, "field 'seeMoreToursTextView'", TextView.class);
    seeMoreToursView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeMoreToursTap();
      }
    });
    target.toursRecyclerView = Utils.findRequiredViewAsType(source, R.id.tours_rv, "field 'toursRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.see_more_pois, "field 'seeMorePoisTextView' and method 'onSeeMorePoisTap'");
    target.seeMorePoisTextView = Utils.castView(view, R.id.see_more_pois, "field 'seeMorePoisTextView'", TextView.class);
    seeMorePoisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeMorePoisTap();
      }
    });
    target.poisRecyclerView = Utils.findRequiredViewAsType(source, R.id.pois_rv, "field 'poisRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.see_more_events, "field 'seeMoreEventsTextView' and method 'onSeeMoreEventsTap'");
    target.seeMoreEventsTextView = Utils.castView(view, R.id.see_more_events, "field 'seeMoreEventsTextView'", TextView.class);
    seeMoreEventsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeMoreEventsTap();
      }
    });
    target.eventsRecyclerView = Utils.findRequiredViewAsType(source, R.id.events_rv, "field 'eventsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.see_more_deals, "field 'seeMoreDealsTextView' and method 'onSeeMoreDealsTap'");
    target.seeMoreDealsTextView = Utils.castView(view, R.id.see_more_deals, "field 'seeMoreDealsTextView'", TextView.class);
    seeMoreDealsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeMoreDealsTap();
      }
    });
    target.dealsRecyclerView = Utils.findRequiredViewAsType(source, R.id.deals_rv, "field 'dealsRecyclerView'", RecyclerView.class);
    // listFilteringNull builds a list from its arguments and drops nulls. Because findRequiredView
    // throws instead of returning null, each list here holds exactly three views: the see-more
    // link, the title and the list. The see-more and list views are looked up again and are the
    // same objects as the fields bound above.
    target.themesViews = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.see_more_themes, "field 'themesViews'"), Utils.findRequiredView(source, R.id.title_themes, "field 'themesViews'"), Utils.findRequiredView(source, R.id.themes_rv, "field 'themesViews'"));
    target.toursViews = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.see_more_tours, "field 'toursViews'"), Utils.findRequiredView(source, R.id.title_tours, "field 'toursViews'"), Utils.findRequiredView(source, R.id.tours_rv, "field 'toursViews'"));
    target.poisViews = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.see_more_pois, "field 'poisViews'"), Utils.findRequiredView(source, R.id.title_pois, "field 'poisViews'"), Utils.findRequiredView(source, R.id.pois_rv, "field 'poisViews'"));
    target.eventsViews = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.see_more_events, "field 'eventsViews'"), Utils.findRequiredView(source, R.id.title_events, "field 'eventsViews'"), Utils.findRequiredView(source, R.id.events_rv, "field 'eventsViews'"));
    target.dealsViews = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.see_more_deals, "field 'dealsViews'"), Utils.findRequiredView(source, R.id.title_deals, "field 'dealsViews'"), Utils.findRequiredView(source, R.id.deals_rv, "field 'dealsViews'"));
  }

  @Override
  public void unbind() {
    ForMeView target = this.target;
    // Reading and then clearing target makes a repeat call fail. For example, binding once and
    // unbinding twice throws IllegalStateException on the second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments ForMeView holds none of the inflated views.
    target.toolbar = null;
    target.constraintLayout = null;
    target.partnerNameTextView = null;
    target.scrollViewContentContainer = null;
    target.logoImageView = null;
    target.emptyStateButton = null;
    target.emptyStateTextView = null;
    target.tourInProgressBannerContainer = null;
    target.tourInProgressMoreActionImageView = null;
    target.tourInProgressBannerImageView = null;
    target.tourInProgressBannerNameTextView = null;
    target.tourInProgressBannerDetailsTextView = null;
    target.tourInProgressBannerSeparator = null;
    target.seeMoreThemesTextView = null;
    target.themesRecyclerView = null;
    target.seeMoreToursTextView = null;
    target.toursRecyclerView = null;
    target.seeMorePoisTextView = null;
    target.poisRecyclerView = null;
    target.seeMoreEventsTextView = null;
    target.eventsRecyclerView = null;
    target.seeMoreDealsTextView = null;
    target.dealsRecyclerView = null;
    target.themesViews = null;
    target.toursViews = null;
    target.poisViews = null;
    target.eventsViews = null;
    target.dealsViews = null;

    // Removing each listener breaks the path from the view back to target through the anonymous
    // listener, and nulling the field drops this binding's own reference.
    partnerNameView.setOnClickListener(null);
    partnerNameView = null;
    emptyStateButtonView.setOnClickListener(null);
    emptyStateButtonView = null;
    tourInProgressBannerView.setOnClickListener(null);
    tourInProgressBannerView = null;
    tourInProgressMoreActionView.setOnClickListener(null);
    tourInProgressMoreActionView = null;
    seeMoreThemesView.setOnClickListener(null);
    seeMoreThemesView = null;
    seeMoreToursView.setOnClickListener(null);
    seeMoreToursView = null;
    seeMorePoisView.setOnClickListener(null);
    seeMorePoisView = null;
    seeMoreEventsView.setOnClickListener(null);
    seeMoreEventsView = null;
    seeMoreDealsView.setOnClickListener(null);
    seeMoreDealsView = null;
  }
}
