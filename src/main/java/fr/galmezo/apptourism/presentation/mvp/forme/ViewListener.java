/*
 * Callback that FormView receives through setListener to report a selected HomeSection.
 */
package fr.galmezo.apptourism.presentation.mvp.forme;

import app.model.type.HomeSection;

public interface ViewListener {
   void onSelected(HomeSection section);
}
