package fr.galmezo.apptourism.presentation.adapter.rating;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * A callback to be invoked when the value of a property has been changed.
 */
public final class BrandingObserver extends ObservableProperty {
    /**
     * Not read anywhere here. The value passed to super is the actual start value.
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
        BrandingEntity newBranding = (BrandingEntity) newValue;
        BrandingEntity oldBranding = (BrandingEntity) oldValue;
        // Relies on BrandingEntity.equals. If it is not overridden, only the same instance is
        // treated as unchanged.
        if (!Intrinsics.areEqual(oldBranding, newBranding)) { // don't update if the new value is the same
            // Every row shows branding, so all of them are refreshed.
            adapter.notifyDataSetChanged();
        }
    }

    public BrandingObserver(Object initialValue, Object startValue, RatingAdapter adapter) {
        super(startValue);
        this.initialValue = initialValue;
        this.adapter = adapter;
    }
}
