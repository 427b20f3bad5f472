/*
 * Binds a TourDetailsView to the views in its layout. The constructor looks up each required view
 * by resource id under source, stores it in a field of the target, and sets debounced click
 * listeners that forward taps to the target's handler methods. Every view that gets a listener is
 * also kept in a field of this object, so unbind can remove the listener later. unbind releases
 * all of these references and the listeners, and it works only once; a second call throws.
 */
package fr.galmezo.apptourism.presentation.mvp.tour;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.CircularProgressButton;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.widget.CircleProgressView;
import fr.galmezo.apptourism.presentation.widget.ReactiveAppBarLayout;
import fr.galmezo.apptourism.presentation.widget.ShrinkableTextView;
import fr.galmezo.apptourism.presentation.widget.details.DetailsInfoView;
import fr.galmezo.apptourism.presentation.widget.details.RatingView;

import me.relex.circleindicator.CircleIndicator;

public final class TourDetailsView_ViewBinding implements Unbinder {
  /**
   * The bound screen. unbind sets this to null, and that null is the only sign that the binding
   * has already been cleared.
   */
  private TourDetailsView target;

  /**
   * Each of these fields holds the view that carries a click listener, not the listener itself, so
   * unbind can call setOnClickListener(null) on it. Some of these views, such as the partner
   * wording, download button and rating views, are stored nowhere on the target, so these fields
   * are the only references to them.
   */
  private View collapsedShowScoresContainerListener;

  private View favoriteFabListener;

  private View alphaMaskListener;

  private View mapInfoListener;

  private View mapSeeIndoorMapListener;

  private View mapSeeMapTargetListener;

  private View ludicLocationButtonListener;

  private View partnerTitleListener;

  private View partnerImageListener;

  private View openingInfosListener;

  private View inProgressBannerListener;

  private View stopTourButtonListener;

  private View startTourButtonListener;

  private View partnerTitleWordingListener;

  private View collapsedFavoriteListener;

  private View downloadButtonListener;

  private View ratingArrowListener;

  private View ratingButtonListener;

  /**
   * Looks up every view under source. findRequiredView throws if no view with the id exists, and
   * the quoted description (field and/or method name) goes into that error. A missing id therefore
   * fails here, at bind time, rather than later as a null field. The lookups run in order, so the
   * first missing id aborts all the bindings after it.
   */
  public TourDetailsView_ViewBinding(TourDetailsView target, View source) {
    this.target = target;

    // Reused local that holds each view needing both a target field and a listener, before it is
    // cast, stored and wired.
    View view;
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.tour_header, "field 'appBarLayout'", ReactiveAppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.collapsedContentContainer = Utils.findRequiredView(source, R.id.collapsed_content, "field 'collapsedContentContainer'");
    target.collapsedFavoriteImageView = Utils.findRequiredViewAsType(source, R.id.header_details_collapsed_favorite_iv, "field 'collapsedFavoriteImageView'", ImageView.class);
    // The description names both the field and the handler, so a missing view reports both in the
    // exception.
    view = Utils.findRequiredView(source, R.id.header_details_collapsed_show_scores, "field 'collapsedShowScoresContainer' and method 'onShowScoresTap'");
    target.collapsedShowScoresContainer = view;
    collapsedShowScoresContainerListener = view;
    // DebouncingOnClickListener drops taps that arrive before an earlier tap's debounce has been
    // reset, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This target is the constructor parameter, not the field. The listener keeps it after
        // unbind nulls the field, which is why unbind must also detach each listener.
        target.onShowScoresTap();
      }
    });
    target.collapsedShowScoresImageView = Utils.findRequiredViewAsType(source, R.id.header_details_collapsed_show_scores_iv, "field 'collapsedShowScoresImageView'", ImageView.class);
    // The view is fetched untyped first, because the listener field keeps the plain View while the
    // target field needs the cast type.
    view = Utils.findRequiredView(source, R.id.tour_details_favorite, "field 'favoriteFab' and method 'onFavoriteButtonTap'");
    // castView throws, with the description, if the view under this id is not a
    // FloatingActionButton.
    target.favoriteFab = Utils.castView(view, R.id.tour_details_favorite, "field 'favoriteFab'", FloatingActionButton.class);
    favoriteFabListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The collapsed header favorite view, bound near the end of the constructor, calls this
        // same handler, so both favorite controls act the same.
        target.onFavoriteButtonTap();
      }
    });
    target.headerImagePager = Utils.findRequiredViewAsType(source, R.id.header_details_images_pager, "field 'headerImagePager'", ViewPager.class);
    target.headerImagePagerIndicator = Utils.findRequiredViewAsType(source, R.id.header_details_images_pager_indicator, "field 'headerImagePagerIndicator'", CircleIndicator.class);
    target.headerPlaceholderView = Utils.findRequiredViewAsType(source, R.id.header_placeholder_iv, "field 'headerPlaceholderView'", ImageView.class);
    // Tapping the alpha mask goes to its own handler, onAlphaMaskTap, separate from the other
    // header views.
    view = Utils.findRequiredView(source, R.id.alpha_mask, "field 'alphaMaskView' and method 'onAlphaMaskTap'");
    target.alphaMaskView = view;
    alphaMaskListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlphaMaskTap();
      }
    });
    target.bottomSheetOpeningLayout = Utils.findRequiredViewAsType(source, R.id.tour_details_bottom_sheet_opening, "field 'bottomSheetOpeningLayout'", FrameLayout.class);
    target.bottomSheetOpeningContent = Utils.findRequiredViewAsType(source, R.id.tour_details_bottom_sheet_opening_content, "field 'bottomSheetOpeningContent'", ViewGroup.class);
    target.bottomSheetSimpleTextLayout = Utils.findRequiredViewAsType(source, R.id.tour_details_bottom_sheet_simple_text, "field 'bottomSheetSimpleTextLayout'", FrameLayout.class);
    // Ids bound without a type are stored as plain View, and no cast check runs.
    target.bottomSheetSimpleTextContent = Utils.findRequiredView(source, R.id.tour_details_bottom_sheet_simple_text_content, "field 'bottomSheetSimpleTextContent'");
    target.bottomSheetContactlayout = Utils.findRequiredViewAsType(source, R.id.tour_details_bottom_sheet_contact, "field 'bottomSheetContactlayout'", FrameLayout.class);
    target.bottomSheetContactContent = Utils.findRequiredView(source, R.id.tour_details_bottom_sheet_contact_content, "field 'bottomSheetContactContent'");
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.tour_details_content, "field 'contentLayout'", ConstraintLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tour_details_title_tv, "field 'titleTextView'", TextView.class);
    target.infosView = Utils.findRequiredViewAsType(source, R.id.tour_details_info, "field 'infosView'", DetailsInfoView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.tour_details_description_tv, "field 'descriptionTextView'", ShrinkableTextView.class);
    target.descriptionMapSeparator = Utils.findRequiredView(source, R.id.tour_details_description_map_separator, "field 'descriptionMapSeparator'");
    // This container, the indoor see-map text and the see-map target all call onMapInfoTap, so a
    // tap on any of the three has the same effect.
    view = Utils.findRequiredView(source, R.id.tour_details_map_infos, "field 'mapInfoImageViewContainer' and method 'onMapInfoTap'");
    target.mapInfoImageViewContainer = view;
    mapInfoListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapInfoTap();
      }
    });
    target.mapInfoImageView = Utils.findRequiredViewAsType(source, R.id.tour_details_map_infos_iv, "field 'mapInfoImageView'", ImageView.class);
    target.mapInfoTextView = Utils.findRequiredViewAsType(source, R.id.tour_details_map_infos_tv, "field 'mapInfoTextView'", TextView.class);
    target.mapViewContainer = Utils.findRequiredViewAsType(source, R.id.tour_details_map_view_container, "field 'mapViewContainer'", ViewGroup.class);
    // The view is cast to TextView for the field. Its listener still goes to the shared map info
    // handler.
    view = Utils.findRequiredView(source, R.id.tour_details_map_indoor_see_map, "field 'mapSeeIndoorMapView' and method 'onMapInfoTap'");
    target.mapSeeIndoorMapView = Utils.castView(view, R.id.tour_details_map_indoor_see_map, "field 'mapSeeIndoorMapView'", TextView.class);
    mapSeeIndoorMapListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapInfoTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tour_details_map_see_map_target, "field 'mapSeeMapTargetView' and method 'onMapInfoTap'");
    target.mapSeeMapTargetView = view;
    mapSeeMapTargetListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapInfoTap();
      }
    });
    // The ludic location card is stored but has no listener; only the directions button inside it
    // reacts to taps.
    target.ludicLocationCardView = Utils.findRequiredViewAsType(source, R.id.tour_details_ludic_location_card, "field 'ludicLocationCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tour_details_ludic_location_directions_fab, "field 'ludicLocationButton' and method 'onLudicDirectionFabTap'");
    // castView fails at bind time if the layout declares a different widget type for this id.
    target.ludicLocationButton = Utils.castView(view, R.id.tour_details_ludic_location_directions_fab, "field 'ludicLocationButton'", FloatingActionButton.class);
    ludicLocationButtonListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLudicDirectionFabTap();
      }
    });
    target.ludicLocationMapView = Utils.findRequiredViewAsType(source, R.id.tour_details_ludic_location_map_view, "field 'ludicLocationMapView'", MapView.class);
    // The partner title, partner image and partner wording views, the last bound without a field,
    // all route to onPartnerTap.
    view = Utils.findRequiredView(source, R.id.tour_details_partner_title_tv, "field 'partnerTitleTextView' and method 'onPartnerTap'");
    target.partnerTitleTextView = Utils.castView(view, R.id.tour_details_partner_title_tv, "field 'partnerTitleTextView'", TextView.class);
    partnerTitleListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPartnerTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tour_details_partner_iv, "field 'partnerImageView' and method 'onPartnerTap'");
    target.partnerImageView = Utils.castView(view, R.id.tour_details_partner_iv, "field 'partnerImageView'", ImageView.class);
    partnerImageListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPartnerTap();
      }
    });
    // The recycler view and the empty view bound here and next are the same objects that later go
    // into ludicScoreViews. Changing them through the list also affects these fields.
    target.ludicScoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.tour_details_ludic_scores_rv, "field 'ludicScoreRecyclerView'", RecyclerView.class);
    target.ludicScoreEmptyView = Utils.findRequiredView(source, R.id.tour_details_ludic_scores_empty, "field 'ludicScoreEmptyView'");
    target.openingTextView = Utils.findRequiredViewAsType(source, R.id.tour_details_openings_tv, "field 'openingTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tour_details_openings_infos, "field 'openingInfosContainer' and method 'onOpeningsInfosTap'");
    target.openingInfosContainer = view;
    openingInfosListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpeningsInfosTap();
      }
    });
    target.openingInfosImageView = Utils.findRequiredViewAsType(source, R.id.tour_details_openings_infos_iv, "field 'openingInfosImageView'", ImageView.class);
    // Plain View; only used as a field on the target, with no listener.
    target.thirdCardView = Utils.findRequiredView(source, R.id.tour_details_third_card, "field 'thirdCardView'");
    target.mediasRecyclerView = Utils.findRequiredViewAsType(source, R.id.tour_details_medias_rv, "field 'mediasRecyclerView'", RecyclerView.class);
    target.mediasAnecdoteSeparator = Utils.findRequiredView(source, R.id.tour_details_separator_medias_anecdote, "field 'mediasAnecdoteSeparator'");
    target.anecdoteTextView = Utils.findRequiredViewAsType(source, R.id.tour_details_anecdote_tv, "field 'anecdoteTextView'", ShrinkableTextView.class);
    target.anecdoteMobilitiesSeparator = Utils.findRequiredView(source, R.id.tour_details_separator_anecdote_mobilities, "field 'anecdoteMobilitiesSeparator'");
    target.mobilitiesTextView = Utils.findRequiredViewAsType(source, R.id.tour_details_mobilities_mobilities, "field 'mobilitiesTextView'", TextView.class);
    target.accessTextView = Utils.findRequiredViewAsType(source, R.id.tour_details_mobilities_access, "field 'accessTextView'", TextView.class);
    target.mobilitiesCrossSellingsSeparator = Utils.findRequiredView(source, R.id.tour_details_separator_mobilities_cross_selling, "field 'mobilitiesCrossSellingsSeparator'");
    target.crossSellingRecyclerView = Utils.findRequiredViewAsType(source, R.id.tour_details_cross_selling_rv, "field 'crossSellingRecyclerView'", RecyclerView.class);
    target.downloadDateTextView = Utils.findRequiredViewAsType(source, R.id.tour_details_download_date, "field 'downloadDateTextView'", TextView.class);
    // The banner is stored as a plain View and is also tappable through onInProgressBannerTap.
    view = Utils.findRequiredView(source, R.id.tour_details_in_progress_banner, "field 'inProgressBanner' and method 'onInProgressBannerTap'");
    target.inProgressBanner = view;
    inProgressBannerListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInProgressBannerTap();
      }
    });
    target.inProgressBannerSeparator = Utils.findRequiredView(source, R.id.tour_details_in_progress_banner_separator, "field 'inProgressBannerSeparator'");
    view = Utils.findRequiredView(source, R.id.tour_details_stop_tour_bt, "field 'stopTourButton' and method 'onStopTourButtonTap'");
    // Stored as an ImageView, so the layout must declare an ImageView, or a subclass of it, for
    // this id.
    target.stopTourButton = Utils.castView(view, R.id.tour_details_stop_tour_bt, "field 'stopTourButton'", ImageView.class);
    stopTourButtonListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStopTourButtonTap();
      }
    });
    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.tour_details_circle_progress_view, "field 'circleProgressView'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.tour_details_start_tour_bt, "field 'startTourButton' and method 'onStartTourButtonTap'");
    // castView requires this id to be a CircularProgressButton; any other widget type throws here.
    target.startTourButton = Utils.castView(view, R.id.tour_details_start_tour_bt, "field 'startTourButton'", CircularProgressButton.class);
    startTourButtonListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartTourButtonTap();
      }
    });
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.tour_details_rating_view, "field 'ratingView'", RatingView.class);
    target.loadingScreen = Utils.findRequiredViewAsType(source, R.id.tour_loading_screen, "field 'loadingScreen'", ConstraintLayout.class);
    // Bound only for its click handler; the target has no field for this view.
    view = Utils.findRequiredView(source, R.id.tour_details_partner_title_wording_tv, "method 'onPartnerTap'");
    partnerTitleWordingListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPartnerTap();
      }
    });
    // A second favorite control in the collapsed header. It has no target field and shares
    // onFavoriteButtonTap with favoriteFab.
    view = Utils.findRequiredView(source, R.id.header_details_collapsed_favorite, "method 'onFavoriteButtonTap'");
    collapsedFavoriteListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteButtonTap();
      }
    });
    // Download button: listener only, no field. The download date text is bound separately above
    // as a field.
    view = Utils.findRequiredView(source, R.id.tour_details_download_button, "method 'onDownloadButtonTap'");
    downloadButtonListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadButtonTap();
      }
    });
    // These two ids are looked up from source, not from ratingView. Their taps go to the target's
    // handlers rather than to the RatingView.
    view = Utils.findRequiredView(source, R.id.rating_view_arrow, "method 'onRatingArrowTap'");
    ratingArrowListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRatingArrowTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating_view_button, "method 'onRatingButtonTap'");
    ratingButtonListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRatingButtonTap();
      }
    });
    // Each entry comes from findRequiredView, which throws instead of returning null. The null
    // filter therefore removes nothing, and this list always holds four views: header, recycler,
    // empty view and separator.
    target.ludicScoreViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.tour_details_header_ludic_scores, "field 'ludicScoreViews'"), 
        Utils.findRequiredView(source, R.id.tour_details_ludic_scores_rv, "field 'ludicScoreViews'"), 
        Utils.findRequiredView(source, R.id.tour_details_ludic_scores_empty, "field 'ludicScoreViews'"), 
        Utils.findRequiredView(source, R.id.tour_details_ludic_scores_openings_separator, "field 'ludicScoreViews'"));
    // Two views: the medias header and its recycler view. The recycler is the same object as
    // mediasRecyclerView.
    target.mediasViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.tour_details_header_medias, "field 'mediasViews'"), 
        Utils.findRequiredView(source, R.id.tour_details_medias_rv, "field 'mediasViews'"));
    // Two views: the anecdote header and the same ShrinkableTextView held in anecdoteTextView.
    target.anecdoteViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.tour_details_header_anecdote, "field 'anecdoteViews'"), 
        Utils.findRequiredView(source, R.id.tour_details_anecdote_tv, "field 'anecdoteViews'"));
    // Three views: the header plus the same two text views stored in mobilitiesTextView and
    // accessTextView.
    target.mobilitiesViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.tour_details_header_mobilities, "field 'mobilitiesViews'"), 
        Utils.findRequiredView(source, R.id.tour_details_mobilities_mobilities, "field 'mobilitiesViews'"), 
        Utils.findRequiredView(source, R.id.tour_details_mobilities_access, "field 'mobilitiesViews'"));
    // Two views: the cross-selling header and the recycler view also held in
    // crossSellingRecyclerView.
    target.crossSellingViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.tour_details_header_cross_selling, "field 'crossSellingViews'"), 
        Utils.findRequiredView(source, R.id.tour_details_cross_selling_rv, "field 'crossSellingViews'"));
  }

  /**
   * Releases every view reference placed on the target and removes every click listener. It must
   * be called at most once per binding.
   */
  @Override
  public void unbind() {
    TourDetailsView target = this.target;
    // A second call finds the field already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the work, so any later call hits the check above.
    this.target = null;

    // The target's references to the views are dropped. Any target code that reads these fields
    // after unbind sees null.
    target.rootView = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.collapsedContentContainer = null;
    target.collapsedFavoriteImageView = null;
    target.collapsedShowScoresContainer = null;
    target.collapsedShowScoresImageView = null;
    target.favoriteFab = null;
    target.headerImagePager = null;
    target.headerImagePagerIndicator = null;
    target.headerPlaceholderView = null;
    target.alphaMaskView = null;
    target.bottomSheetOpeningLayout = null;
    target.bottomSheetOpeningContent = null;
    target.bottomSheetSimpleTextLayout = null;
    target.bottomSheetSimpleTextContent = null;
    target.bottomSheetContactlayout = null;
    target.bottomSheetContactContent = null;
    target.contentLayout = null;
    target.titleTextView = null;
    target.infosView = null;
    target.descriptionTextView = null;
    target.descriptionMapSeparator = null;
    target.mapInfoImageViewContainer = null;
    target.mapInfoImageView = null;
    target.mapInfoTextView = null;
    target.mapViewContainer = null;
    target.mapSeeIndoorMapView = null;
    target.mapSeeMapTargetView = null;
    target.ludicLocationCardView = null;
    target.ludicLocationButton = null;
    target.ludicLocationMapView = null;
    target.partnerTitleTextView = null;
    target.partnerImageView = null;
    target.ludicScoreRecyclerView = null;
    target.ludicScoreEmptyView = null;
    target.openingTextView = null;
    target.openingInfosContainer = null;
    target.openingInfosImageView = null;
    target.thirdCardView = null;
    target.mediasRecyclerView = null;
    target.mediasAnecdoteSeparator = null;
    target.anecdoteTextView = null;
    target.anecdoteMobilitiesSeparator = null;
    target.mobilitiesTextView = null;
    target.accessTextView = null;
    target.mobilitiesCrossSellingsSeparator = null;
    target.crossSellingRecyclerView = null;
    target.downloadDateTextView = null;
    target.inProgressBanner = null;
    target.inProgressBannerSeparator = null;
    target.stopTourButton = null;
    target.circleProgressView = null;
    target.startTourButton = null;
    target.ratingView = null;
    target.loadingScreen = null;
    // The grouped lists are released as well. Only the list references are dropped; the views
    // inside them are left unchanged.
    target.ludicScoreViews = null;
    target.mediasViews = null;
    target.anecdoteViews = null;
    target.mobilitiesViews = null;
    target.crossSellingViews = null;

    // Each listener captured the target when it was created. Clearing it breaks the
    // view-to-listener-to-target chain. No null checks are needed, because the constructor set
    // every one of these fields, and a second unbind throws before reaching this code.
    collapsedShowScoresContainerListener.setOnClickListener(null);
    collapsedShowScoresContainerListener = null;
    favoriteFabListener.setOnClickListener(null);
    favoriteFabListener = null;
    alphaMaskListener.setOnClickListener(null);
    alphaMaskListener = null;
    mapInfoListener.setOnClickListener(null);
    mapInfoListener = null;
    mapSeeIndoorMapListener.setOnClickListener(null);
    mapSeeIndoorMapListener = null;
    mapSeeMapTargetListener.setOnClickListener(null);
    mapSeeMapTargetListener = null;
    ludicLocationButtonListener.setOnClickListener(null);
    ludicLocationButtonListener = null;
    partnerTitleListener.setOnClickListener(null);
    partnerTitleListener = null;
    partnerImageListener.setOnClickListener(null);
    partnerImageListener = null;
    openingInfosListener.setOnClickListener(null);
    openingInfosListener = null;
    inProgressBannerListener.setOnClickListener(null);
    inProgressBannerListener = null;
    stopTourButtonListener.setOnClickListener(null);
    stopTourButtonListener = null;
    startTourButtonListener.setOnClickListener(null);
    startTourButtonListener = null;
    partnerTitleWordingListener.setOnClickListener(null);
    partnerTitleWordingListener = null;
    collapsedFavoriteListener.setOnClickListener(null);
    collapsedFavoriteListener = null;
    downloadButtonListener.setOnClickListener(null);
    downloadButtonListener = null;
    ratingArrowListener.setOnClickListener(null);
    ratingArrowListener = null;
    ratingButtonListener.setOnClickListener(null);
    ratingButtonListener = null;
  }
}
