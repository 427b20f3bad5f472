/*
 * Shows tour summaries in a RecyclerView, inflating one item layout per holder and binding each
 * tour with the current branding. Each holder it creates gets the same context and click listener.
 * A new list replaces the old one through DiffUtil, which compares the two lists and sends insert,
 * remove, move and change notifications instead of a full refresh.
 */
package fr.galmezo.apptourism.presentation.adapter.explore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;
import fr.galmezo.apptourism.presentation.adapter.diff.TourDiffCallback;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HorizontalTourAdapter extends RecyclerView.Adapter<HorizontalTourViewHolder> {
    private List<TourResumeEntity> entities;
    private BrandingEntity branding;

    private final Context context;
    private final LayoutInflater inflater;
    private final HorizontalTourViewHolder.TourSelectedListener listener;


    public HorizontalTourAdapter(@NonNull Context context,
                                 @NonNull HorizontalTourViewHolder.TourSelectedListener listener) {
        this.context = context;
        this.listener = listener;

        inflater = LayoutInflater.from(context);
        // Starting empty makes getItemCount 0, so the first setEntities diff reports every tour as
        // inserted.
        entities = CollectionsKt.emptyList();
    }

    public final List<TourResumeEntity> getEntities() {
        return entities;
    }

    public final void setEntities(@NonNull List<TourResumeEntity> entities) {
        final List<TourResumeEntity> oldEntities = this.entities;

        // The new list must be stored before dispatching, because the notifications make
        // RecyclerView call getItemCount and onBindViewHolder against it.
        this.entities = entities;

        // calculateDiff runs on the calling thread, so a long list blocks that thread while it is
        // compared.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TourDiffCallback(oldEntities, entities));
        diffResult.dispatchUpdatesTo(this);
    }

    public final void setBranding(BrandingEntity branding) {
        // No notification is sent here, so rows already on screen keep the old branding until they
        // are rebound.
        this.branding = branding;
    }

    @NonNull
    @Override
    public HorizontalTourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_horizontal_tour, parent, false);
        return new HorizontalTourViewHolder(context, listener, view);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalTourViewHolder holder, int position) {
        holder.bind(entities.get(position), branding);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }
}
