/*
 * Compares OpeningEntity items for list diffing. An opening keeps its identity only while both its
 * start and its end match, so changing either is seen as a removal plus an insertion. Otherwise
 * full equality decides whether it changed.
 */
package fr.galmezo.apptourism.presentation.adapter.diff;

import androidx.recyclerview.widget.DiffUtil;

import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;

import java.util.Objects;

public final class KeyedItemDiffCallback extends DiffUtil.ItemCallback<OpeningEntity> {

    @Override
    public boolean areContentsTheSame(OpeningEntity oldItem, OpeningEntity newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(OpeningEntity oldItem, OpeningEntity newItem) {
        return Objects.equals(oldItem.getStart(), newItem.getStart()) &&
                Objects.equals(oldItem.getEnd(), newItem.getEnd());
    }
}
