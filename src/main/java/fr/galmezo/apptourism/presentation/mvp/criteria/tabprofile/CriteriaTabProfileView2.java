package fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelNavigator;

/**
 * View contract of the profile criteria tab.
 */
public interface CriteriaTabProfileView2 extends BrandedView, CriteriaPanelNavigator {
}
