package fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires;

import app.data.model.Profile;
import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelNavigator;

/**
 * View contract of the desires criteria tab.
 */
public interface CriteriaTabDesiresView2 extends BrandedView, CriteriaPanelNavigator {

    /**
     * Shows the desires that can be chosen for the given profile.
     */
    void showDesires(Profile profile);
}
