/*
 * Shows POI summaries in a ProtipAdapter list, and hands the ListenerRegistry it receives to the
 * base class. Each row is inflated from item_poi and wrapped in a PoiViewHolder that holds the POI
 * selection listener. When binding, the adapter position is converted before it is used as an
 * index into the items.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.transition.ListenerRegistry;
import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.presentation.adapter.ProtipAdapter;
import fr.galmezo.apptourism.presentation.viewholder.PoiViewHolder;

public final class PoiAdapter extends ProtipAdapter<PoiResume> {
    private final PoiViewHolder.PoiSelectionListener poiListener;

    public PoiAdapter(Context context, ListenerRegistry proTipsNotifier,
                      PoiViewHolder.PoiSelectionListener poiListener) {
        super(context, proTipsNotifier);
        this.poiListener = poiListener;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PoiViewHolder) {
            // toDataPosition converts the adapter position into an index into getItems(); the
            // conversion is defined by ProtipAdapter.
            PoiResume poi = getItems().get(toDataPosition(position));
            ((PoiViewHolder) holder).bindEntity(poi, null);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = getInflater().inflate(R.layout.item_poi, parent, false);
        // Every holder created shares the single listener passed to the constructor.
        return new PoiViewHolder(poiListener, view, false, null);
    }
}
