/*
 * Receives the item a tap selects, or notice that none is selected.
 */
package fr.galmezo.apptourism.presentation.adapter.map;

public interface SelectionListener<T> {
    void onSelected(T selection);

    void onDeselected();
}
