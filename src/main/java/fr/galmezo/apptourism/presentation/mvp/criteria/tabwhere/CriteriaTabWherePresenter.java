package fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere;

import app.ui.mvp.BrandingView;

import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelNavigator;

/**
 * The [CriteriaPanelNavigator] contract to define and initiate user 'where' query.
 */
public interface CriteriaTabWherePresenter extends BrandingView<CriteriaTabWhereView2>,
        CriteriaPanelNavigator {

  /**
   * User picked a location.
   *
   * @param locationCenter The location selected.
   */
  void onLocationPicked(LocationEntity locationCenter);

  /**
   * Text query has updated in the edit text field.
   *
   * @param query The 'query'.
   */
  void onQueryChanged(String query);

  /**
   * User picked an item within the result search list.
   *
   * @param searchResult The search selected.
   */
  void onSearchResultSelected(TabWhereViewState.SearchResult searchResult);

  /**
   * Resets the query to the city known by the panel.
   */
  void onQueryAccepted();

  /**
   * User is entering 'where' search criteria.
   */
  void onSearchTabTap();

  /**
   * User removed 'where' search criteria.
   */
  void onClearQuery();

  /**
   * Setup reactive search and result filtering pipeline.
   */
  void setupSearch();

  /**
   * Clears the query and its results while staying in search mode.
   */
  void onClearQueryTap();
  
}
