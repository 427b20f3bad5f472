/*
 * RxJava map function that wraps each PoiResume of a daily events result in a MapItem.PoiItem,
 * keeping order and size; ListingMapPresenter2 uses the shared INSTANCE when loading events.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listingmap;

import fr.galmezo.apptourism.domain.model.PoiResume;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

final class EventItemMapper<T, R> implements Function {
    public static final EventItemMapper INSTANCE = new EventItemMapper<>();

    public final List<MapItem.PoiItem> apply(List<PoiResume> events) {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(events, 10));
        for (PoiResume event : events) {
            arrayList.add(new MapItem.PoiItem(event));
        }
        return arrayList;
    }

    @Override
    public Object apply(Object events) {
        // RxJava calls this untyped overload; a non-List argument fails here with
        // ClassCastException.
        return apply((List) events);
    }
}
