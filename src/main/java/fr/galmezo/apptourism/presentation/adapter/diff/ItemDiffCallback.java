/*
 * Compares DealMarker items for list diffing. Two markers are the same item when the favorite ids
 * produced by toFavoriteId are equal. A matched pair counts as unchanged only when the markers
 * themselves are equal.
 */
package fr.galmezo.apptourism.presentation.adapter.diff;

import androidx.recyclerview.widget.DiffUtil;

import app.cache.mapper.favorite.FavoriteMappingsKt;

import fr.galmezo.apptourism.domain.model.DealMarker;

import java.util.Objects;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<DealMarker> {

    @Override
    public boolean areContentsTheSame(DealMarker oldItem, DealMarker newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(DealMarker oldItem, DealMarker newItem) {
        return Objects.equals(FavoriteMappingsKt.toFavoriteId(oldItem), FavoriteMappingsKt.toFavoriteId(newItem));
    }
}
