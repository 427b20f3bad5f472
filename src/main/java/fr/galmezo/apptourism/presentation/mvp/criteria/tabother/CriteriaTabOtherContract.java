package fr.galmezo.apptourism.presentation.mvp.criteria.tabother;

import app.ui.mvp.BrandingView;

/**
 * Presenter of the other criteria tab (when, duration, transport, weather).
 */
public interface CriteriaTabOtherContract extends BrandingView<CriteriaTabOtherView2> {
}
