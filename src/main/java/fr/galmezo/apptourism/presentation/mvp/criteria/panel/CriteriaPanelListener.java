/*
 * Callback with a single notification, onClosed, for a listener registered through
 * CriteriaPanelView2.setListener.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.panel;

public interface CriteriaPanelListener {
  void onClosed();
}
