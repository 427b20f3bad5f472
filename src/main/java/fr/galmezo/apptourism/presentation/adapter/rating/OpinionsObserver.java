package fr.galmezo.apptourism.presentation.adapter.rating;

import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * A callback to be invoked when the value of a property has been changed.
 */
public final class OpinionsObserver extends ObservableProperty {
    /**
     * Stored but never read. The tracked value starts from startValue.
     */
    final Object initialValue;
    final RatingAdapter adapter;

    /**
     * The callback is called after the property has been changed.
     *
     * @param property the property object.
     * @param oldValue the old value.
     * @param newValue the new value.
     */
    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        List<? extends OpinionEntity> newOpinions = (List) newValue;
        List<? extends OpinionEntity> oldOpinions = (List) oldValue;
        // List.equals compares elements, so an equal new list does nothing. Mutating the same list
        // in place is never detected.
        if (!Intrinsics.areEqual(oldOpinions, newOpinions)) { // don't update if the new value is the same
            // A full refresh, since no positions or diff are computed.
            adapter.notifyDataSetChanged();
        }
    }

    public OpinionsObserver(Object initialValue, Object startValue, RatingAdapter adapter) {
        super(startValue);
        this.initialValue = initialValue;
        this.adapter = adapter;
    }
}
