/*
 * RxJava map function that wraps each PoiResume in a MapItem.PoiItem, keeping order and size;
 * ListingMapPresenter2 uses the shared INSTANCE when loading points of interest.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listingmap;

import fr.galmezo.apptourism.domain.model.PoiResume;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

final class PoiItemMapper<T, R> implements Function {
    public static final PoiItemMapper INSTANCE = new PoiItemMapper<>();

    public final List<MapItem.PoiItem> apply(List<PoiResume> pois) {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(pois, 10));
        for (PoiResume poi : pois) {
            arrayList.add(new MapItem.PoiItem(poi));
        }
        return arrayList;
    }

    @Override
    public Object apply(Object pois) {
        // This is the untyped overload RxJava invokes; it casts to List and delegates.
        return apply((List) pois);
    }
}
