package fr.galmezo.apptourism.presentation.mvp.criteria.tabother;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelNavigator;

/**
 * View contract of the other criteria tab: when, duration, transport and weather.
 */
public interface CriteriaTabOtherView2 extends BrandedView, CriteriaPanelNavigator {
}
