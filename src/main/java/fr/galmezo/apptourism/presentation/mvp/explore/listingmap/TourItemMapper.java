/*
 * RxJava map function that wraps each TourResumeEntity in a MapItem.TourItem, keeping order and
 * size; ListingMapPresenter2 uses the shared INSTANCE when loading tours.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listingmap;

import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

final class TourItemMapper<T, R> implements Function {
    public static final TourItemMapper INSTANCE = new TourItemMapper<>();

    public final List<MapItem.TourItem> apply(List<TourResumeEntity> tours) {
        // The list is presized to the input size, or to 10 if the input is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(tours, 10));
        for (TourResumeEntity tour : tours) {
            arrayList.add(new MapItem.TourItem(tour));
        }
        return arrayList;
    }

    @Override
    public Object apply(Object tours) {
        return apply((List) tours);
    }
}
