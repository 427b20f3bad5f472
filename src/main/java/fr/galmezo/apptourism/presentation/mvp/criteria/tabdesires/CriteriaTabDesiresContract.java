package fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires;

import app.ui.mvp.BrandingView;

/**
 * Presenter of the desires criteria tab.
 */
public interface CriteriaTabDesiresContract extends BrandingView<CriteriaTabDesiresView2> {
}
