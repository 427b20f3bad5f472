/*
 * Drives the 'where' criteria tab. Each user action or arrival event builds a new
 * TabWhereViewState, renders it through renderState and, for picks, selections and clears, copies
 * the location and city into the bound CriteriaPanelState. Typed queries go through searchSubject
 * into a pipeline started by setupSearch, which debounces them, keeps only the latest geocoding
 * lookup, filters the results with GeoCodingResultMapper and renders them on the main thread. A
 * location picked on the map starts a reverse geocode that fills in its city. setupSearch must run
 * before queries are emitted, because the subject drops items sent while nothing subscribes.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere;

import app.branding.BrandingManager;
import app.data.service.RecommendationService;
import app.data.service.NavigationService;
import app.ui.mvp.BrandedView;
import app.ui.mvp.BrandingView;
import app.view.lifecycle.DisposableHost;
import app.rx.threading.ThreadSwitchKt;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.geocoding.GeoCodingEntity;
import fr.galmezo.apptourism.domain.model.geocoding.ReverseGeoCodingEntity;
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelState;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * The [CriteriaTabWherePresenter] default implementation.
 */
public final class CriteriaTabWherePresenterImpl implements CriteriaTabWherePresenter,
        NavigationService.ArrivalListener {

  private CriteriaTabWhereView2 view;
  private final DisposableHost rxSubscriber;
  private final BrandingManager brandingService;
  private final NavigationService locationService;
  private final RecommendationService geoCoderService;

  /**
   * Refers only to the pending reverse geocode, so a new pick can cancel the previous lookup
   * before its result overwrites the newer selection.
   */
  private Disposable searchDisposable;
  /**
   * A PublishSubject: queries emitted before startSearchPipeline subscribes are lost rather than
   * replayed.
   */
  private final Subject<SearchQuery> searchSubject;
  // Updated through TabWhereViewState.copyWithDefaults, whose mask bits keep the current value of the matching fields.
  private TabWhereViewState state;

  /**
   * Panel state shared with the other tabs. It is null until bindState and again after
   * unbindState, so every write to it is guarded.
   */
  private CriteriaPanelState panelMaster;
  // Search center used when the view provides none.
  private final LocationEntity defaultLocation;
  
  public CriteriaTabWherePresenterImpl(DisposableHost rxSubscriber,
          BrandingManager brandingService, NavigationService locationService, 
                                       RecommendationService geoCoderService, boolean isActive) {
    this.rxSubscriber = rxSubscriber;
    this.brandingService = brandingService;
    this.locationService = locationService;
    this.geoCoderService = geoCoderService;
    this.searchSubject = PublishSubject.create();
    // Starts with the boolean fields false, the object fields null, an empty query string and an
    // empty result list.
    this.state = new TabWhereViewState(false, 
            null, 
            null, 
            null, 
            false, 
            false, 
            "",
            CollectionsKt.emptyList());
    // Fixed coordinates that emitSearchQuery uses when no view is attached or the view returns no
    // center.
    this.defaultLocation =
            new LocationEntity(46.709736, 2.724609);
  }

  /**
   * Copies only the resolved city into the panel's search text; onLocationPicked has already given
   * the panel the location itself.
   */
  private void pushPanelResults() {
    if (panelMaster != null) {
      panelMaster.setSearchText(state.getSelectedLocationCity());
    }
  }
  
  /**
   * Clearing the field as well means a later call with nothing pending only reassigns null.
   */
  private void disposeSearch() {
    if (searchDisposable != null) {
      searchDisposable.dispose();
    }
    
    searchDisposable = null;
  }
  
  /**
   * Cancels any earlier reverse geocode first, then subscribes to the lookup after
   * ThreadSwitchKt.singleFromBgToUI has wrapped it.
   */
  private void reverseGeocode(LocationEntity locationEntity) {
    disposeSearch();
    Single<ReverseGeoCodingEntity> reverseGeocodeSingle =
            ThreadSwitchKt.singleFromBgToUI(geoCoderService.loadRecommendationDetail(locationEntity));
    Disposable disposable = SubscribersKt.subscribeBy(reverseGeocodeSingle,
            it -> {
      // On failure, the state is rebuilt with an empty query and an empty result list under mask
      // 46 and rendered, and the panel is left unchanged.
      state = TabWhereViewState.copyWithDefaults(state,
              false,
              null,
              null, 
              null, 
              false,
              false, 
              "", 
              CollectionsKt.emptyList(),
              46,
              null);
      pushStateToView();
      return Unit.INSTANCE;
    }, geoCodingEntity -> {
      // On success, the city becomes both the selected city and the query text. The query falls
      // back to "" when the geocoder returns no city, so it never becomes null. Mask 38 decides
      // which other fields keep their current value.
      state = TabWhereViewState.copyWithDefaults(state,
              false, 
              null, 
              null,
              geoCodingEntity.getCity(), 
              false, 
              false, 
              geoCodingEntity.getCity() == null ? "" : geoCodingEntity.getCity(), 
              CollectionsKt.emptyList(),
              38,
              null);
      // The panel receives the city as its search text before the view is refreshed.
      pushPanelResults();
      pushStateToView();
      return Unit.INSTANCE;
    });

    // Added to the host's composite so it is disposed along with the host, and also kept in
    // searchDisposable so the next pick can cancel it alone.
    getSubscriber().getCompositeDisposable().add(disposable);
    this.searchDisposable = disposable;
  }
  
  /**
   * Each query is paired with the view's center. When no view is attached, or the view returns
   * null, defaultLocation is used instead.
   */
  private void emitSearchQuery(String query) {
    CriteriaTabWhereView2 currentView = getView();
    LocationEntity center = currentView != null ? currentView.getCenter() : null;
    if (center == null) {
      center = defaultLocation;
    }

    SearchQuery searchQuery = new SearchQuery(query, center);
    searchSubject.onNext(searchQuery);
  }
  
  /**
   * The debounce waits for 500 ms without a new query, so typing "Par" and then "Pari" quickly
   * sends only "Pari". switchMapSingle drops a pending lookup when a newer query arrives. A
   * failing lookup becomes an empty list, so the stream keeps running. The mapper converts the
   * entities before observeOn moves delivery to the main thread.
   */
  private void startSearchPipeline() {
    Observable<List<TabWhereViewState.SearchResult>> searchLocationsSubject =
            searchSubject.debounce(500, TimeUnit.MILLISECONDS)
            .switchMapSingle((Function<SearchQuery, SingleSource<? extends List<GeoCodingEntity>>>) query ->
              geoCoderService.findRecommendations(query.getQuery(),
                      query.getCenter()).
                      onErrorReturnItem(CollectionsKt.emptyList()))
            .subscribeOn(Schedulers.io())
            .map(GeoCodingResultMapper.INSTANCE)
            .observeOn(AndroidSchedulers.mainThread());

    // Errors that reach this point are swallowed by ErrorIgnorer, and completion does nothing.
    // Each result list is stored under mask 126 and rendered. This subscription lives in the
    // host's composite and is not kept in searchDisposable, so disposeSearch does not stop it.
    Disposable disposable = SubscribersKt.subscribeBy(searchLocationsSubject,
            ErrorIgnorer.INSTANCE, () -> Unit.INSTANCE, it -> {
      state = TabWhereViewState.copyWithDefaults(state,
              false,
              null,
              null, 
              null, 
              false, 
              false, 
              null, 
              it,
              126,
              null);
      pushStateToView();
      return Unit.INSTANCE;
    });

    DisposableKt.addTo(disposable, getSubscriber().getCompositeDisposable());
  }
  
  /**
   * Rendering is skipped while no view is attached, but the state is still kept, so the next push
   * shows it.
   */
  private void pushStateToView() {
    CriteriaTabWhereView2 currentView = getView();
    if (currentView != null) {
      currentView.renderState(state);
    }
  }
  
  /**
   * Writes both the selected location and its city to the panel, so the other tabs see the same
   * choice.
   */
  private void pushPanelState() {
    if (panelMaster != null) {
      panelMaster.setLocation(state.getSelectedLocation());
    }
    if (panelMaster != null) {
      panelMaster.setSearchText(state.getSelectedLocationCity());
    }
  }

  @Override
  public void onLocationPicked(LocationEntity locationEntity) {
    // Records the pick and updates the panel and the view at once, then starts the reverse geocode
    // that later supplies the city.
    state = TabWhereViewState.copyWithDefaults(state,
            false,
            null, 
            locationEntity, 
            null, 
            true, 
            false, 
            "",
            CollectionsKt.emptyList(),
            2,
            null);
    pushPanelState();
    pushStateToView();
    reverseGeocode(locationEntity);
  }

  /**
   * Stores the typed text without rendering; the view is refreshed only when the debounced results
   * come back through the pipeline.
   */
  @Override
  public void onQueryChanged(String query) {
    state = TabWhereViewState.copyWithDefaults(state, 
            false, 
            null,
            null,
            null,
            false, 
            false,
            query,
            null,
            190,
            null);
    emitSearchQuery(query);
  }

  @Override
  public void onSearchResultSelected(TabWhereViewState.SearchResult searchResult) {
    // A chosen result provides the location and supplies its city as both the selected city and
    // the query. The result list is cleared, and the location and city are then pushed to the
    // panel.
    state = TabWhereViewState.copyWithDefaults(state, 
            true,
            null,
            searchResult.getLocation(),
            searchResult.getCity(), 
            false, 
            false, 
            searchResult.getCity(), 
            CollectionsKt.emptyList(),
            2,
            null);
    pushPanelState();
    pushStateToView();
  }

  @Override
  public DisposableHost getSubscriber() {
    return rxSubscriber;
  }

  @Override
  public void onQueryAccepted() {
    // The query is reset to the panel's search text, or to "" when no panel is bound or its text
    // is null; the null result-list argument is left to mask 158.
    String panelQuery = panelMaster != null ? panelMaster.getSearchText() : null;
    state = TabWhereViewState.copyWithDefaults(state, 
            false, 
            null, 
            null,
            null, 
            false, 
            false, 
            panelQuery != null ? panelQuery : "", 
            null,
            158,
            null);
    pushStateToView();
  }

  @Override
  public BrandingManager getRegistry() {
    return brandingService;
  }

  @Override
  public void onSearchTabTap() {
    // While the city name is still loading, a tap only re-renders the current state and does not
    // enter search mode.
    if (state.getIsLoadingCityName()) {
      pushStateToView();
      return;
    }

    // A repeated tap while already searching does nothing.
    if (state.getIsSearching()) return;

    state = TabWhereViewState.copyWithDefaults(state, 
            false, 
            null,
            null,
            null,
            false, 
            true,
            null,
            null,
            222,
            null);
    pushStateToView();
    // Searches again only when there is a non-blank query but no results, for example "Lyon" after
    // its results were cleared. A blank or whitespace-only query emits nothing.
    if (!StringsKt.isBlank(state.getQuery()) && state.getSearchLocations().isEmpty()) {
      emitSearchQuery(state.getQuery());
    }
  }

  @Override
  public void onClearQuery() {
    // Unlike onClearQueryTap, this also pushes the result to the panel, so the panel's location
    // and search text follow the cleared state.
    state = TabWhereViewState.copyWithDefaults(state, 
            true, 
            null, 
            null,
            null, 
            false,
            false, 
            "", 
            CollectionsKt.emptyList(),
            2,
            null);
    pushPanelState();
    pushStateToView();
  }
  
  @Override
  public void setupSearch() {
    startSearchPipeline();
  }

  @Override
  public void bindState(CriteriaPanelState master) {
    panelMaster = master;
  }

  @Override
  public void unbindState() {
    panelMaster = null;
  }

  @Override
  public void detach() {
    BrandingView.BasePresenterDefaults.detach(this);
  }

  @Override
  public BrandingEntity getBranding() {
    return BrandingView.BasePresenterDefaults.getBranding(this);
  }

  @Override
  public void bindView(BrandedView view) {
    attach((CriteriaTabWhereView2) view);
  }

  @Override
  public void onArrival(LocationEntity location) {
    // Receives arrivals from NavigationService between start and stop, stores the location under
    // mask 252 and renders it.
    state = TabWhereViewState.copyWithDefaults(state,
            false,
            location,
            null,
            null,
            false,
            false,
            null,
            null,
            252,
            null);
    pushStateToView();
  }

  @Override
  public void onBrandingChanged(BrandingEntity branding) {
    BrandingView.BasePresenterDefaults.showBranding(this, branding);
  }

  @Override
  public void onClearQueryTap() {
    // The panel is not updated here, so it keeps its last location and search text while the view
    // is cleared.
    state = TabWhereViewState.copyWithDefaults(state,
            false,
            null,
            null,
            null,
            false,
            true,
            "",
            CollectionsKt.emptyList(),
            30,
            null);
    pushStateToView();
  }

  @Override
  public void attach(CriteriaTabWhereView2 view) {
    BrandingView.BasePresenterDefaults.attach(this, view);
  }

  @Override
  public void start() {
    // Registers for arrivals and restores the panel's location and city. It then overlays the
    // current location from locationService, so the view is rendered once with the combined state.
    // bindState must come first for the restore to happen.
    BrandingView.BasePresenterDefaults.start(this);
    locationService.addArrivalListener(this);
    CriteriaPanelState master = panelMaster;
    if (master != null) {
      LocationEntity location = master.getLocation();
      // The panel's search text is used only when the panel also has a location. With no location,
      // city is null and the query becomes "".
      String city = location != null ? master.getSearchText() : null;
      state = TabWhereViewState.copyWithDefaults(state,
              false,
              null,
              location,
              city,
              false,
              false,
              city != null ? city : "",
              null,
              179,
              null);
    }
    state = TabWhereViewState.copyWithDefaults(state,
            true,
            locationService.getCurrentLocation(),
            null,
            null,
            false,
            false,
            null,
            null,
            252,
            null);
    pushStateToView();
  }

  @Override
  public void stop() {
    // Unregisters the arrival listener that start added, before the default stop runs.
    locationService.removeArrivalListener(this);
    BrandingView.BasePresenterDefaults.stop(this);
  }

  @Override
  public CriteriaTabWhereView2 getView() {
    return view;
  }

  @Override
  public void setView(CriteriaTabWhereView2 view) {
    this.view = view;
  }

  @Override
  public void setActive(boolean isActive) {
  }

  /**
   * Pairs a query text with its search center. equals and hashCode compare both fields, so two
   * queries with the same text and center are equal.
   */
  public static final class SearchQuery {

    private final String query;
    private final LocationEntity center;

    public SearchQuery(String query, LocationEntity center) {
      this.query = query;
      this.center = center;
    }

    public LocationEntity getCenter() {
      return center;
    }

    public String getQuery() {
      return query;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof SearchQuery)) return false;

      SearchQuery that = (SearchQuery) o;

      // Both fields are compared with null handled, so two queries with null text and equal
      // centers are equal.
      if (query != null ? !query.equals(that.query) : that.query != null) return false;
      return !(center != null ? !center.equals(that.center) : that.center != null);
    }

    @Override
    public int hashCode() {
      int result = query != null ? query.hashCode() : 0;
      result = 31 * result + (center != null ? center.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "SearchQuery(query=" + query + ", center=" + center + ")";
    }
  }

}
