/*
 * Shows event summaries in a paginated list. createItemViewHolder inflates item_event and wraps it
 * in an EventViewHolder that carries the selection listener given at construction. bindItem then
 * looks up the event at the row's position and binds it with no branding.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.presentation.adapter.PaginatedAdapter;
import fr.galmezo.apptourism.presentation.viewholder.EventViewHolder;

public final class EventAdapter extends PaginatedAdapter<PoiResume> {
    private final EventViewHolder.EventSelectionListener listener;

    public EventAdapter(Context context, EventViewHolder.EventSelectionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not an EventViewHolder is left unbound.
        if (holder instanceof EventViewHolder) {
            // The position indexes getItems() directly, with no toDataPosition conversion as in
            // the protip adapters.
            PoiResume event = getItems().get(position);
            ((EventViewHolder) holder).bindEntity(event, null);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = getInflater().inflate(R.layout.item_event, parent, false);
        return new EventViewHolder(listener, view, false, null);
    }
}
