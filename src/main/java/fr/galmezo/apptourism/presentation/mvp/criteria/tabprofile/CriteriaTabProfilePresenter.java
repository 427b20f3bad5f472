package fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile;

import app.ui.mvp.BrandingView;

/**
 * Presenter of the profile criteria tab.
 */
public interface CriteriaTabProfilePresenter extends BrandingView<CriteriaTabProfileView2> {
}
