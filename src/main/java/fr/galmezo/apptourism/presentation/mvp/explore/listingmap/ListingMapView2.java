/*
 * Declares what the listing map view can be told to show: the listing type, a list of map items, a
 * location and an error. DefaultImpls gives static helpers that forward view lifecycle callbacks,
 * with the view passed explicitly, to BrandedView.BaseViewDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listingmap;

import android.os.Bundle;

import app.ui.mvp.BrandedView;
import app.model.type.ItemKind;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import java.util.List;

public interface ListingMapView2
extends BrandedView {
  void showListingType(ItemKind listingType);
  
  /**
   * The wildcard accepts a list of any MapItem subtype, such as one that holds only PoiItem
   * values.
   */
  void showMapItems(List<? extends MapItem> items);
  
  void showLocation(LocationEntity location);
  
  void showError(Throwable error);

  final class DefaultImpls {
    /**
     * The forwarding targets do not match the callback names: onRestoreInstanceState calls
     * onCreate, onStart calls onResume and onStop calls onPause.
     */
    public static void onRestoreInstanceState(ListingMapView2 view, Bundle bundle) {
      BrandedView.BaseViewDefaults.onCreate(view, bundle);
    }

    public static void onSaveInstanceState(ListingMapView2 view, Bundle bundle) {
      BrandedView.BaseViewDefaults.onSaveInstanceState(view, bundle);
    }

    public static void onStart(ListingMapView2 view) {
      BrandedView.BaseViewDefaults.onResume(view);
    }

    public static void onStop(ListingMapView2 view) {
      BrandedView.BaseViewDefaults.onPause(view);
    }
  }
}
