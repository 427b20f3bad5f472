package fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelNavigator;

/**
 * The [CriteriaPanelNavigator] managing user 'where' query.
 */
public interface CriteriaTabWhereView2 extends BrandedView, CriteriaPanelNavigator {

  /**
   * Updates view with the provided state.
   *
   * @param state The current state to display.
   */
  void renderState(TabWhereViewState state);

  /**
   * Request the view to request user focus within text field.
   */
  void focusSearchField();

  /**
   * Hide the current search result.
   */
  void hideSearchResults();

  /**
   * Clear the current query.
   */
  void clearLocationText();
  
  /**
   * Center to use for the search query.
   *
   * @return The current center, or null when none is available.
   */
  LocationEntity getCenter();

}
