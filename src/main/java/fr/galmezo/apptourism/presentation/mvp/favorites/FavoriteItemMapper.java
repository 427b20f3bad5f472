/*
 * RxJava map function that turns a list of FavoriteWithContentEntity into the list of their
 * DealMarker contents, keeping order and size; the stateless INSTANCE is shared.
 */
package fr.galmezo.apptourism.presentation.mvp.favorites;

import fr.galmezo.apptourism.domain.model.DealMarker;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteWithContentEntity;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

final class FavoriteItemMapper<T, R> implements Function {
    public static final FavoriteItemMapper INSTANCE = new FavoriteItemMapper<>();

    public final List<DealMarker> apply(List<FavoriteWithContentEntity> favorites) {
        // collectionSizeOrDefault returns the input size, or 10 for a non-Collection Iterable, so
        // the result is presized.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(favorites, 10));
        Iterator<FavoriteWithContentEntity> iterator = favorites.iterator();
        while (iterator.hasNext()) {
            arrayList.add(iterator.next().getContent());
        }
        return arrayList;
    }

    @Override
    public Object apply(Object favorites) {
        return apply((List) favorites);
    }
}
