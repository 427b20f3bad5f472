/*
 * Lets a CriteriaPanelState be bound with bindState and later released with unbindState.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.panel;

public interface CriteriaPanelNavigator {

  void bindState(CriteriaPanelState state);

  void unbindState();
}
