/*
 * Wires PoiDetailsView to its inflated layout: the constructor looks up every id in source,
 * assigns the typed views to the target's fields, groups section views into lists, and attaches
 * click listeners that call the target's tap handlers. Views that get a listener are also kept in
 * this binding's own fields, because unbind() must still reach them after the target's fields are
 * cleared, and some of them have no target field at all. The layout must already exist under
 * source when the binding is created, and unbind() can succeed only once.
 */
package fr.galmezo.apptourism.presentation.mvp.poi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.widget.ReactiveAppBarLayout;
import fr.galmezo.apptourism.presentation.widget.ShrinkableTextView;
import fr.galmezo.apptourism.presentation.widget.details.DetailsInfoView;
import fr.galmezo.apptourism.presentation.widget.details.RatingView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binds PoiDetailsView's 49 views and 5 view lists to their layout ids and routes taps to its
 * handlers; unbind() undoes this once.
 */
public final class PoiDetailsView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the binding as already
   * unbound.
   */
  private PoiDetailsView target;

  /**
   * Each View field below holds a view that received a click listener, so unbind() can remove it
   * later; these names follow the layout ids, not the target's field names.
   */
  private View alphaMaskView;

  private View headerDetailsCollapsedFavoriteIvView;

  private View headerDetailsCollapsedShowScoresView;

  private View poiDetailsDirectionsFabView;

  private View poiDetailsFavoriteView;

  private View poiDetailsOpeningsInfosView;

  private View poiDetailsPartnerIvView;

  private View poiDetailsPartnerTitleTvView;

  private View poiDetailsPriceInfosView;

  private View poiDetailsQuizView;

  private View poiDetailsSoundStreamingView;

  private View poiDetailsPartnerRlView;

  private View ratingViewArrowView;

  private View ratingViewButtonView;

  /**
   * A missing id or a view of the wrong class makes a lookup throw an IllegalStateException; the
   * constructor then stops partway, the fields assigned so far stay set on target, and no binding
   * exists to unbind them.
   */
  public PoiDetailsView_ViewBinding(final PoiDetailsView target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a click listener, because the untyped View
    // is what receives setOnClickListener and what this binding keeps for unbind().
    View view;
    // The description string names both the field and the handler, so a failed lookup reports what
    // this view was needed for.
    view = Utils.findRequiredView(source, R.id.alpha_mask, "field 'alphaMaskView' and method 'onAlphaMaskTap'");
    target.alphaMaskView = view;
    alphaMaskView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled on the main thread, so a quick double tap runs onAlphaMaskTap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the clicked view keeps the target reachable
        // until unbind() removes the listener.
        target.onAlphaMaskTap();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.poi_header, "field 'appBarLayout'", ReactiveAppBarLayout.class);
    // Each bottom sheet is bound twice, as its FrameLayout and as its content view; the content
    // views are plain View, except the opening content, which is cast to ViewGroup.
    target.bottomSheetContactContent = Utils.findRequiredView(source, R.id.poi_details_bottom_sheet_contact_content, "field 'bottomSheetContactContent'");
    target.bottomSheetContactlayout = Utils.findRequiredViewAsType(source, R.id.poi_details_bottom_sheet_contact, "field 'bottomSheetContactlayout'", FrameLayout.class);
    target.bottomSheetOpeningContent = Utils.findRequiredViewAsType(source, R.id.poi_details_bottom_sheet_opening_content, "field 'bottomSheetOpeningContent'", ViewGroup.class);
    target.bottomSheetOpeningLayout = Utils.findRequiredViewAsType(source, R.id.poi_details_bottom_sheet_opening, "field 'bottomSheetOpeningLayout'", FrameLayout.class);
    target.bottomSheetSimpleTextContent = Utils.findRequiredView(source, R.id.poi_details_bottom_sheet_simple_text_content, "field 'bottomSheetSimpleTextContent'");
    target.bottomSheetSimpleTextLayout = Utils.findRequiredViewAsType(source, R.id.poi_details_bottom_sheet_simple_text, "field 'bottomSheetSimpleTextLayout'", FrameLayout.class);
    target.bottomSheetStreamingHeadphonesContent = Utils.findRequiredView(source, R.id.poi_details_bottom_sheet_streaming_headphones_content, "field 'bottomSheetStreamingHeadphonesContent'");
    target.bottomSheetStreamingHeadphonesLayout = Utils.findRequiredViewAsType(source, R.id.poi_details_bottom_sheet_streaming_headphones, "field 'bottomSheetStreamingHeadphonesLayout'", FrameLayout.class);
    target.bottomSheetStreamingPlayContent = Utils.findRequiredView(source, R.id.poi_details_bottom_sheet_streaming_play_content, "field 'bottomSheetStreamingPlayContent'");
    target.bottomSheetStreamingPlayLayout = Utils.findRequiredViewAsType(source, R.id.poi_details_bottom_sheet_streaming_play, "field 'bottomSheetStreamingPlayLayout'", FrameLayout.class);
    target.bottomSheetStreamingWifiContent = Utils.findRequiredView(source, R.id.poi_details_bottom_sheet_streaming_wifi_content, "field 'bottomSheetStreamingWifiContent'");
    target.bottomSheetStreamingWifiLayout = Utils.findRequiredViewAsType(source, R.id.poi_details_bottom_sheet_streaming_wifi, "field 'bottomSheetStreamingWifiLayout'", FrameLayout.class);
    target.collapsedContentContainer = Utils.findRequiredView(source, R.id.collapsed_content, "field 'collapsedContentContainer'");
    view = Utils.findRequiredView(source, R.id.header_details_collapsed_favorite_iv, "field 'collapsedFavoriteImageView' and method 'onFavoriteButtonTap'");
    // castView checks the view already found against ImageView; the same view is kept untyped in
    // headerDetailsCollapsedFavoriteIvView for unbind().
    target.collapsedFavoriteImageView = Utils.castView(view, R.id.header_details_collapsed_favorite_iv, "field 'collapsedFavoriteImageView'", ImageView.class);
    headerDetailsCollapsedFavoriteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // favoriteFab below calls the same handler, so a tap on either favorite control runs
        // onFavoriteButtonTap.
        target.onFavoriteButtonTap();
      }
    });
    // @OnClick(2131296622) on onShowScoresTap: that literal is R.id.header_details_collapsed_show_scores, whose value
    // res/values/public.xml pins.
    view = Utils.findRequiredView(source, R.id.header_details_collapsed_show_scores, "field 'collapsedShowScoresContainer' and method 'onShowScoresTap'");
    // Bound as a plain View, so no cast is done; the ImageView under
    // header_details_collapsed_show_scores_iv is bound separately just after.
    target.collapsedShowScoresContainer = view;
    headerDetailsCollapsedShowScoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowScoresTap();
      }
    });
    target.collapsedShowScoresImageView = Utils.findRequiredViewAsType(source, R.id.header_details_collapsed_show_scores_iv, "field 'collapsedShowScoresImageView'", ImageView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.poi_details_content, "field 'contentLayout'", ConstraintLayout.class);
    // The same RecyclerView instance is also the third element of crossSellingViews, so changes
    // made through the field and through the list affect one view.
    target.crossSellingRecyclerView = Utils.findRequiredViewAsType(source, R.id.poi_details_cross_selling_rv, "field 'crossSellingRecyclerView'", RecyclerView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.poi_details_description_tv, "field 'descriptionTextView'", ShrinkableTextView.class);
    view = Utils.findRequiredView(source, R.id.poi_details_directions_fab, "field 'directionsFab' and method 'onDirectionsFabTap'");
    target.directionsFab = Utils.castView(view, R.id.poi_details_directions_fab, "field 'directionsFab'", FloatingActionButton.class);
    poiDetailsDirectionsFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDirectionsFabTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.poi_details_favorite, "field 'favoriteFab' and method 'onFavoriteButtonTap'");
    target.favoriteFab = Utils.castView(view, R.id.poi_details_favorite, "field 'favoriteFab'", FloatingActionButton.class);
    poiDetailsFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteButtonTap();
      }
    });
    target.headerImagePager = Utils.findRequiredViewAsType(source, R.id.header_details_images_pager, "field 'headerImagePager'", ViewPager.class);
    target.headerImagesPagerIndicator = Utils.findRequiredViewAsType(source, R.id.header_details_images_pager_indicator, "field 'headerImagesPagerIndicator'", CircleIndicator.class);
    target.headerPlaceholderView = Utils.findRequiredViewAsType(source, R.id.header_placeholder_iv, "field 'headerPlaceholderView'", ImageView.class);
    target.infosView = Utils.findRequiredViewAsType(source, R.id.poi_details_info, "field 'infosView'", DetailsInfoView.class);
    target.loadingScreen = Utils.findRequiredViewAsType(source, R.id.poi_loading_screen, "field 'loadingScreen'", ConstraintLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.poi_details_map_view, "field 'mapView'", MapView.class);
    // Like the cross-selling list, this RecyclerView is also the last element of mediasViews.
    target.mediasRecyclerView = Utils.findRequiredViewAsType(source, R.id.poi_details_medias_rv, "field 'mediasRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.poi_details_openings_infos, "field 'openingInfosContainer' and method 'onOpeningInfosTap'");
    target.openingInfosContainer = view;
    poiDetailsOpeningsInfosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpeningInfosTap();
      }
    });
    target.openingInfosImageView = Utils.findRequiredViewAsType(source, R.id.poi_details_openings_infos_iv, "field 'openingInfosImageView'", ImageView.class);
    target.openingTextView = Utils.findRequiredViewAsType(source, R.id.poi_details_openings_tv, "field 'openingTextView'", TextView.class);
    // Three views reach onPartnerTap: this image, the title text below, and poi_details_partner_rl
    // near the end, which is bound only for its click.
    view = Utils.findRequiredView(source, R.id.poi_details_partner_iv, "field 'partnerImageView' and method 'onPartnerTap'");
    target.partnerImageView = Utils.castView(view, R.id.poi_details_partner_iv, "field 'partnerImageView'", ImageView.class);
    poiDetailsPartnerIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPartnerTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.poi_details_partner_title_tv, "field 'partnerTitleTextView' and method 'onPartnerTap'");
    target.partnerTitleTextView = Utils.castView(view, R.id.poi_details_partner_title_tv, "field 'partnerTitleTextView'", TextView.class);
    poiDetailsPartnerTitleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPartnerTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.poi_details_price_infos, "field 'priceInfosContainer' and method 'onPriceInfoTap'");
    target.priceInfosContainer = view;
    poiDetailsPriceInfosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriceInfoTap();
      }
    });
    target.priceInfosImageView = Utils.findRequiredViewAsType(source, R.id.poi_details_price_infos_iv, "field 'priceInfosImageView'", ImageView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.poi_details_price_tv, "field 'priceTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.poi_details_quiz, "field 'quizFab' and method 'onQuizFabTap'");
    target.quizFab = Utils.castView(view, R.id.poi_details_quiz, "field 'quizFab'", FloatingActionButton.class);
    poiDetailsQuizView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuizFabTap();
      }
    });
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.poi_details_rating_view, "field 'ratingView'", RatingView.class);
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    view = Utils.findRequiredView(source, R.id.poi_details_sound_streaming, "field 'soundStreamingFab' and method 'onSoundStreamingFabTap'");
    target.soundStreamingFab = Utils.castView(view, R.id.poi_details_sound_streaming, "field 'soundStreamingFab'", FloatingActionButton.class);
    poiDetailsSoundStreamingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSoundStreamingFabTap();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.poi_details_title_tv, "field 'titleTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.typesTextView = Utils.findRequiredViewAsType(source, R.id.poi_details_types_tv, "field 'typesTextView'", TextView.class);
    // accessTextView and mobilitiesTextView are also the last two elements of mobilitiesViews.
    target.accessTextView = Utils.findRequiredViewAsType(source, R.id.poi_details_mobilities_access, "field 'accessTextView'", TextView.class);
    target.anecdoteTextView = Utils.findRequiredViewAsType(source, R.id.poi_details_anecdote_tv, "field 'anecdoteTextView'", ShrinkableTextView.class);
    target.mobilitiesTextView = Utils.findRequiredViewAsType(source, R.id.poi_details_mobilities_mobilities, "field 'mobilitiesTextView'", TextView.class);
    // The description names only the method: this view gets a listener and a binding field but no
    // target field, so unbind() can reach it only through poiDetailsPartnerRlView.
    view = Utils.findRequiredView(source, R.id.poi_details_partner_rl, "method 'onPartnerTap'");
    poiDetailsPartnerRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPartnerTap();
      }
    });
    // @OnClick(2131297143) on onRatingArrowTap: that literal is R.id.rating_view_arrow, whose value
    // res/values/public.xml pins.
    view = Utils.findRequiredView(source, R.id.rating_view_arrow, "method 'onRatingArrowTap'");
    // Kept only here: like poi_details_partner_rl, the rating arrow and the rating button below
    // have no target field, and unbind() detaches their listeners through ratingViewArrowView and
    // ratingViewButtonView.
    ratingViewArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRatingArrowTap();
      }
    });
    // @OnClick(2131297144) on onRatingButtonTap: that literal is R.id.rating_view_button, whose value
    // res/values/public.xml pins.
    view = Utils.findRequiredView(source, R.id.rating_view_button, "method 'onRatingButtonTap'");
    ratingViewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRatingButtonTap();
      }
    });
    // findRequiredView throws rather than returning null, so listFilteringNull drops nothing here
    // and crossSellingViews always holds all three views in argument order: separator, header,
    // then the RecyclerView also bound as crossSellingRecyclerView.
    target.crossSellingViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.separator_map_cross_selling, "field 'crossSellingViews'"),
        Utils.findRequiredView(source, R.id.poi_details_header_cross_selling, "field 'crossSellingViews'"),
        Utils.findRequiredView(source, R.id.poi_details_cross_selling_rv, "field 'crossSellingViews'"));
    target.mediasViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.separator_medias_anecdote, "field 'mediasViews'"),
        Utils.findRequiredView(source, R.id.poi_details_header_medias, "field 'mediasViews'"),
        Utils.findRequiredView(source, R.id.poi_details_medias_rv, "field 'mediasViews'"));
    // Four views, in the order separator, header, mobilitiesTextView, accessTextView; the last two
    // are the same instances as those fields.
    target.mobilitiesViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.separator_mobilities_map, "field 'mobilitiesViews'"),
        Utils.findRequiredView(source, R.id.poi_details_header_mobilities, "field 'mobilitiesViews'"),
        Utils.findRequiredView(source, R.id.poi_details_mobilities_mobilities, "field 'mobilitiesViews'"),
        Utils.findRequiredView(source, R.id.poi_details_mobilities_access, "field 'mobilitiesViews'"));
    // Unlike the other lists, this one starts with the header and ends with the separator, so code
    // that indexes these lists by position must follow each list's own order.
    target.priceViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.poi_details_header_price, "field 'priceViews'"),
        Utils.findRequiredView(source, R.id.poi_details_price_infos, "field 'priceViews'"),
        Utils.findRequiredView(source, R.id.poi_details_price_tv, "field 'priceViews'"),
        Utils.findRequiredView(source, R.id.separator_price_openings, "field 'priceViews'"));
    target.anecdoteViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.separator_anecdote_mobilities, "field 'anecdoteViews'"),
        Utils.findRequiredView(source, R.id.poi_details_header_anecdote, "field 'anecdoteViews'"),
        Utils.findRequiredView(source, R.id.poi_details_anecdote_tv, "field 'anecdoteViews'"));
  }

  /**
   * Clears in two passes: first the target's fields, so the target no longer holds the views, then
   * the click listeners, so the views no longer hold the target through the anonymous listeners.
   */
  @Override
  public void unbind() {
    PoiDetailsView target = this.target;
    // Together with the assignment below, this makes unbind() single-use; a second call throws
    // here before it reaches the listener fields, which are null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alphaMaskView = null;
    target.appBarLayout = null;
    target.bottomSheetContactContent = null;
    target.bottomSheetContactlayout = null;
    target.bottomSheetOpeningContent = null;
    target.bottomSheetOpeningLayout = null;
    target.bottomSheetSimpleTextContent = null;
    target.bottomSheetSimpleTextLayout = null;
    target.bottomSheetStreamingHeadphonesContent = null;
    target.bottomSheetStreamingHeadphonesLayout = null;
    target.bottomSheetStreamingPlayContent = null;
    target.bottomSheetStreamingPlayLayout = null;
    target.bottomSheetStreamingWifiContent = null;
    target.bottomSheetStreamingWifiLayout = null;
    target.collapsedContentContainer = null;
    target.collapsedFavoriteImageView = null;
    target.collapsedShowScoresContainer = null;
    target.collapsedShowScoresImageView = null;
    target.collapsingToolbar = null;
    target.contentLayout = null;
    target.crossSellingRecyclerView = null;
    target.descriptionTextView = null;
    target.directionsFab = null;
    target.favoriteFab = null;
    target.headerImagePager = null;
    target.headerImagesPagerIndicator = null;
    target.headerPlaceholderView = null;
    target.infosView = null;
    target.loadingScreen = null;
    target.mapView = null;
    target.mediasRecyclerView = null;
    target.openingInfosContainer = null;
    target.openingInfosImageView = null;
    target.openingTextView = null;
    target.partnerImageView = null;
    target.partnerTitleTextView = null;
    target.priceInfosContainer = null;
    target.priceInfosImageView = null;
    target.priceTextView = null;
    target.quizFab = null;
    target.ratingView = null;
    target.rootView = null;
    target.soundStreamingFab = null;
    target.titleTextView = null;
    target.toolbar = null;
    target.typesTextView = null;
    target.accessTextView = null;
    target.anecdoteTextView = null;
    target.mobilitiesTextView = null;
    // Only the list references are dropped; views in these lists that also have their own field
    // were cleared above.
    target.crossSellingViews = null;
    target.mediasViews = null;
    target.mobilitiesViews = null;
    target.priceViews = null;
    target.anecdoteViews = null;

    // Must go through this binding's own fields, because the target's matching fields are already
    // null and three of these views never had one.
    alphaMaskView.setOnClickListener(null);
    alphaMaskView = null;
    headerDetailsCollapsedFavoriteIvView.setOnClickListener(null);
    headerDetailsCollapsedFavoriteIvView = null;
    headerDetailsCollapsedShowScoresView.setOnClickListener(null);
    headerDetailsCollapsedShowScoresView = null;
    poiDetailsDirectionsFabView.setOnClickListener(null);
    poiDetailsDirectionsFabView = null;
    poiDetailsFavoriteView.setOnClickListener(null);
    poiDetailsFavoriteView = null;
    poiDetailsOpeningsInfosView.setOnClickListener(null);
    poiDetailsOpeningsInfosView = null;
    poiDetailsPartnerIvView.setOnClickListener(null);
    poiDetailsPartnerIvView = null;
    poiDetailsPartnerTitleTvView.setOnClickListener(null);
    poiDetailsPartnerTitleTvView = null;
    poiDetailsPriceInfosView.setOnClickListener(null);
    poiDetailsPriceInfosView = null;
    poiDetailsQuizView.setOnClickListener(null);
    poiDetailsQuizView = null;
    poiDetailsSoundStreamingView.setOnClickListener(null);
    poiDetailsSoundStreamingView = null;
    poiDetailsPartnerRlView.setOnClickListener(null);
    poiDetailsPartnerRlView = null;
    ratingViewArrowView.setOnClickListener(null);
    ratingViewArrowView = null;
    ratingViewButtonView.setOnClickListener(null);
    ratingViewButtonView = null;
  }
}
