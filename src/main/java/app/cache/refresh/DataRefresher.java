/*
 * Declares the operations that write freshly fetched network data into the local Realm cache, one
 * per kind of content: opinions, areas, content, favorites, itineraries, partners, points of
 * interest, taxonomies, tours and ludic scores. Most of them take an update date beside the
 * payload. Every void refresh method may fail with EmptyResponseException or IOException. It also
 * exposes a refresh type, which can be set and applied to an observable stream, and the Realm it
 * works on.
 */
package app.cache.refresh;

import app.data.model.ItemType;
import app.main.core.data.error.EmptyResponseException;

import io.reactivex.Completable;
import io.reactivex.Observable;

import fr.galmezo.apptourism.data.cache.model.RefreshType;
import fr.galmezo.apptourism.data.network.model.AreaModel;
import fr.galmezo.apptourism.data.network.model.ContentModel;
import fr.galmezo.apptourism.data.network.model.DataListModel;
import fr.galmezo.apptourism.data.network.model.DataModel;
import fr.galmezo.apptourism.data.network.model.FavoriteResponseModel;
import fr.galmezo.apptourism.data.network.model.ItineraryModel;
import fr.galmezo.apptourism.data.network.model.PartnerModel;
import fr.galmezo.apptourism.data.network.model.PoiModel;
import fr.galmezo.apptourism.data.network.model.TaxonomiesModel;
import fr.galmezo.apptourism.data.network.model.TourModel;
import fr.galmezo.apptourism.data.network.model.dynamiclinks.DLContentPoiModel;
import fr.galmezo.apptourism.data.network.model.dynamiclinks.DLContentTourModel;
import fr.galmezo.apptourism.data.network.model.ludic.LudicScoreModel;
import fr.galmezo.apptourism.data.network.model.opinion.OpinionResponseModel;

import io.realm.Realm;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public interface DataRefresher {
  void clear();

  /**
   * The only refresh method that reports its outcome through a Completable; the others are void
   * and signal failure by throwing.
   */
  Completable refreshOpinions(OpinionResponseModel opinions, Date updatedAt, long identifier, ItemType type);

  /**
   * Unlike most refresh methods, areas and taxonomies take no update date.
   */
  void refreshAreas(DataListModel<List<AreaModel>> value) throws EmptyResponseException, IOException;

  void refreshContent(long id, DataModel<ContentModel> value, Date updatedAt) throws EmptyResponseException, IOException;

  void refreshFavorites(DataModel<FavoriteResponseModel> value, Date updatedAt) throws EmptyResponseException, IOException;

  /**
   * Keyed by a name string and given the itinerary model directly, not wrapped in a DataModel or
   * DataListModel.
   */
  void refreshItinerary(String name, ItineraryModel value) throws EmptyResponseException, IOException;

  void refreshPartners(long id, DataListModel<List<PartnerModel>> value, Date updatedAt) throws EmptyResponseException, IOException;

  void refreshPoi(DLContentPoiModel<PoiModel> value, Date updatedAt) throws EmptyResponseException, IOException;

  void refreshTaxonomies(DataModel<TaxonomiesModel> value) throws EmptyResponseException, IOException;

  void refreshTour(DLContentTourModel<TourModel> value, Date updatedAt) throws EmptyResponseException, IOException;

  /**
   * Receives the scores as a plain list together with a long named refreshable.
   */
  void refreshLudicScores(long refreshable, List<LudicScoreModel> value, Date updatedAt) throws EmptyResponseException, IOException;

  /**
   * Takes and returns an Observable, so it can be placed inside an Rx chain; the given RefreshType
   * is applied to the upstream.
   */
  Observable<? extends Object> applyRefreshType(Observable<? extends Object> upstream, RefreshType refreshType);

  void setRefreshType(RefreshType value);

  /**
   * Exposes the Realm the cache writes go to.
   */
  Realm getRealm();
}
