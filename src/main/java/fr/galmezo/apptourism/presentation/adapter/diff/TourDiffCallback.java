/*
 * Tells DiffUtil how two TourResumeEntity lists relate. Rows are the same tour when their getId
 * values compare equal with ==. DiffUtil then calls areContentsTheSame only for those matched
 * pairs, and full equality decides whether a row is rebound. Both lists are held as given and only
 * read.
 */
package fr.galmezo.apptourism.presentation.adapter.diff;

import androidx.recyclerview.widget.DiffUtil;

import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;

import java.util.List;
import java.util.Objects;

public final class TourDiffCallback extends DiffUtil.Callback {

    private final List<TourResumeEntity> oldList;
    private final List<TourResumeEntity> newList;

    public TourDiffCallback(List<TourResumeEntity> oldEntities, List<TourResumeEntity> newEntities) {
        this.oldList = oldEntities;
        this.newList = newEntities;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldList.get(oldItemPosition).getId() == this.newList.get(newItemPosition).getId();
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

}
