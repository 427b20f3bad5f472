/*
 * Shows PoiResume places in a horizontal list, one item_horizontal_poi row each, and animates
 * updates through DiffUtil. setEntities replaces the data by diffing the held list against the new
 * one with DestinationDiffCallback. onBindViewHolder and getItemCount read the same stored list,
 * and all holders share one context and PoiSelectedListener.
 */
package fr.galmezo.apptourism.presentation.adapter.explore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.presentation.adapter.diff.DestinationDiffCallback;

import java.util.Collections;
import java.util.List;

public final class HorizontalPoiAdapter extends RecyclerView.Adapter<HorizontalPoiViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private final HorizontalPoiViewHolder.PoiSelectedListener listener;
    private List<PoiResume> entities;

    public HorizontalPoiAdapter(Context context, HorizontalPoiViewHolder.PoiSelectedListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(this.context);
        // Empty at first, so the first setEntities reports only insertions.
        this.entities = Collections.emptyList();
    }

    @Override
    public HorizontalPoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_horizontal_poi, parent, false);
        Context context = this.context;
        HorizontalPoiViewHolder.PoiSelectedListener listener = this.listener;
        return new HorizontalPoiViewHolder(context, listener, view);
    }

    @Override
    public void onBindViewHolder(HorizontalPoiViewHolder holder, int position) {
        holder.bind(this.entities.get(position));
    }

    public final void setEntities(List<PoiResume> entities) {
        // The callback is built while the field still holds the old list; after the assignment
        // that reference would be gone.
        DiffUtil.Callback callback = new DestinationDiffCallback(this.entities, entities);

        this.entities = entities;
        // Dispatch follows the assignment so the rebinds it causes see new data. The caller's list
        // is kept as is, and getEntities returns that same reference.
        DiffUtil.calculateDiff(callback).dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.entities.size();
    }

    public final List<PoiResume> getEntities() {
        return this.entities;
    }

}
