package fr.galmezo.apptourism.presentation.adapter.ludic;

import fr.galmezo.apptourism.domain.model.challenge.LudicScoreEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * A callback to be invoked when the value of a property has been changed.
 */
public final class ScoresObserver extends ObservableProperty {
    /**
     * Kept but never read here. Only the value passed to super serves as the property's starting
     * value.
     */
    final Object initialValue;
    final ScoreAdapter adapter;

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
        List<? extends LudicScoreEntity> nl = (List) newValue;
        List<? extends LudicScoreEntity> ol = (List) oldValue;
        // Intrinsics.areEqual uses List.equals, so a new list with equal elements triggers no
        // refresh. Changing an element in place inside the same list object is also not seen.
        if (!Intrinsics.areEqual(ol, nl)) { // don't update if the new value is the same
            // Redraws every row, since no per-item diff is computed.
            adapter.notifyDataSetChanged();
        }
    }

    public ScoresObserver(Object initialValue, Object startValue, ScoreAdapter adapter) {
        super(startValue);
        this.initialValue = initialValue;
        this.adapter = adapter;
    }
}
