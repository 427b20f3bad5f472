/*
 * Shows tour summaries in a ProtipAdapter list, and passes the ListenerRegistry it receives to the
 * base class. Each row is inflated from item_tour and wrapped in a TourViewHolder that holds the
 * tour selection listener. Unlike the POI and event adapters, it binds each tour together with the
 * branding value from the base class.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.transition.ListenerRegistry;
import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;
import fr.galmezo.apptourism.presentation.adapter.ProtipAdapter;
import fr.galmezo.apptourism.presentation.viewholder.TourViewHolder;

public final class TourAdapter extends ProtipAdapter<TourResumeEntity> {
    private final TourViewHolder.TourSelectionListener listener;

    public TourAdapter(Context context, ListenerRegistry proTipsNotifier,
                       TourViewHolder.TourSelectionListener listener) {
        super(context, proTipsNotifier);
        this.listener = listener;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TourViewHolder) {
            // The adapter position goes through toDataPosition before indexing, the same as in
            // PoiAdapter.
            TourResumeEntity tour = getItems().get(toDataPosition(position));
            ((TourViewHolder) holder).bindEntity(tour, getBranding());
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = getInflater().inflate(R.layout.item_tour, parent, false);
        return new TourViewHolder(listener, view, false, null);
    }
}
