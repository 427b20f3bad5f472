package fr.galmezo.apptourism.presentation.mvp.explore.listingmap;

import app.base.shared.ui.mvp.BasePresenter;
import app.model.type.ItemKind;
import fr.galmezo.apptourism.domain.model.BrandingEntity;

/**
 * Presenter for the listing map. Apart from setListingType, all behaviour comes from
 * BasePresenter.
 */
public interface ListingMapPresenter
extends BasePresenter<ListingMapView2> {
  void setListingType(ItemKind listingType);

  /**
   * Static bridges for the interface's default methods. Each one forwards unchanged to
   * BasePresenter's implementation, with the presenter passed explicitly.
   */
  final class DefaultImpls {
    public static void attachView(ListingMapPresenter presenter, ListingMapView2 view) {
      BasePresenter.DefaultImpls.attachView(presenter, view);
    }

    public static void detachView(ListingMapPresenter presenter) {
      BasePresenter.DefaultImpls.detachView(presenter);
    }

    public static BrandingEntity getBranding(ListingMapPresenter presenter) {
      return BasePresenter.DefaultImpls.getBranding(presenter);
    }

    public static void setBranding(ListingMapPresenter presenter, BrandingEntity branding) {
      BasePresenter.DefaultImpls.setBranding(presenter, branding);
    }

    public static void onResume(ListingMapPresenter presenter) {
      BasePresenter.DefaultImpls.onResume(presenter);
    }

    public static void onPause(ListingMapPresenter presenter) {
      BasePresenter.DefaultImpls.onPause(presenter);
    }
  }
}
