package fr.galmezo.apptourism.presentation.mvp.explore.listingmap;

import app.ui.mvp.BrandingView;
import app.model.type.ItemKind;
import fr.galmezo.apptourism.domain.model.BrandingEntity;

/**
 * Presenter for the listing map. Apart from setListingType, all behaviour comes from
 * BrandingView.
 */
public interface ListingMapPresenter
extends BrandingView<ListingMapView2> {
  void setListingType(ItemKind listingType);

  /**
   * Static bridges for the interface's default methods. Each one forwards unchanged to
   * BrandingView's implementation, with the presenter passed explicitly.
   */
  final class DefaultImpls {
    public static void attachView(ListingMapPresenter presenter, ListingMapView2 view) {
      BrandingView.BasePresenterDefaults.attach(presenter, view);
    }

    public static void detachView(ListingMapPresenter presenter) {
      BrandingView.BasePresenterDefaults.detach(presenter);
    }

    public static BrandingEntity getBranding(ListingMapPresenter presenter) {
      return BrandingView.BasePresenterDefaults.getBranding(presenter);
    }

    public static void setBranding(ListingMapPresenter presenter, BrandingEntity branding) {
      BrandingView.BasePresenterDefaults.showBranding(presenter, branding);
    }

    public static void onResume(ListingMapPresenter presenter) {
      BrandingView.BasePresenterDefaults.start(presenter);
    }

    public static void onPause(ListingMapPresenter presenter) {
      BrandingView.BasePresenterDefaults.stop(presenter);
    }
  }
}
