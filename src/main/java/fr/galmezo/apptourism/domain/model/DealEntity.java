/*
 * A deal record that pairs an id, title and description with cross-selling entries, a validity
 * period, a point of interest and taxonomy types, plus a pending flag and an optional action. It
 * is typed as DealMarker, the common deal type. Equality, hashing and the text form cover all nine
 * values, and they read pending and actionType through their getters.
 */
package fr.galmezo.apptourism.domain.model;

import app.data.model.ItemAction;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DealEntity implements DealMarker {

    private final List<Object> crossSellings;
    private final String description;
    private final long id;
    private final PeriodEntity period;
    private final PoiEntity poi;
    private boolean pending;
    private final String title;
    private final List<TaxonomyEntity> types;

    private ItemAction actionType;

    public DealEntity(long id, String description, String title, List<? extends Object> crossSellings, PeriodEntity period, PoiEntity poi, List<TaxonomyEntity> types, boolean pending, ItemAction actionType) {
        this.id = id;
        this.description = description;
        this.title = title;
        this.crossSellings = (List<Object>) crossSellings;
        this.period = period;
        this.poi = poi;
        this.types = types;
        this.pending = pending;
        this.actionType = actionType;
    }

    public ItemAction getActionType() {
        return this.actionType;
    }

    public boolean getPending() {
        return this.pending;
    }

    // Each set bit of the mask selects the default value of the matching parameter.
    public DealEntity(long id, String description, String title, List crossSellings, PeriodEntity period, PoiEntity poi, List types, boolean pending, ItemAction actionType, int mask, DefaultConstructorMarker marker) {
        // Only bits 0x80 and 0x100 are handled: they default pending to false and actionType to
        // null. The first seven arguments pass through unchanged whatever the mask holds. For
        // example, mask 0x180 gives a deal with pending false and no action.
        this(id, description, title, crossSellings, period, poi, types, (mask & 0x80) != 0 ? false : pending, (mask & 0x100) != 0 ? null : actionType);
    }

    @Override public String toString()
    {
        return "DealEntity(id=" + this.id + ", description=" + this.description + ", title=" + this.title + ", crossSellings=" + this.crossSellings + ", period=" + this.period + ", poi=" + this.poi + ", types=" + this.types + ", pending=" + this.getPending() + ", actionType=" + this.getActionType() + ")";
    }

    @Override public int hashCode()
    {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, which matches
        // Long.hashCode. Ids 1 and 4294967296 both give 1.
        int idHash = (int) (this.id ^ this.id >>> 32);
        String text = this.description;
        int descriptionHash;
        if (text != null) {
            descriptionHash = text.hashCode();
        } else {
            descriptionHash = 0;
        }

        text = this.title;
        int titleHash;
        if (text != null) {
            titleHash = text.hashCode();
        } else {
            titleHash = 0;
        }

        List<?> list = this.crossSellings;
        int crossSellingsHash;
        if (list != null) {
            crossSellingsHash = list.hashCode();
        } else {
            crossSellingsHash = 0;
        }

        PeriodEntity period = this.period;
        int periodHash;
        if (period != null) {
            periodHash = period.hashCode();
        } else {
            periodHash = 0;
        }

        PoiEntity poi = this.poi;
        int poiHash;
        if (poi != null) {
            poiHash = poi.hashCode();
        } else {
            poiHash = 0;
        }

        list = this.types;
        int typesHash = 0;
        if (list != null) {
            typesHash = list.hashCode();
        }

        boolean pending = this.getPending();
        int pendingHash;
        if (!pending) {
            pendingHash = 0;
        } else {
            pendingHash = 1;
        }

        ItemAction actionType = this.getActionType();
        int actionTypeHash = 0;
        if (actionType != null) {
            actionTypeHash = actionType.hashCode();
        }

        // Combines the nine partial hashes in field order with multiplier 31. Null parts add 0 and
        // pending adds 1 or 0; int overflow wraps around.
        return (((((((idHash * 31 + descriptionHash) * 31 + titleHash) * 31 + crossSellingsHash) * 31 + periodHash) * 31 + poiHash) * 31 + typesHash) * 31 + pendingHash) * 31 + actionTypeHash;
    }

    @Override public boolean equals(Object other)
    {
        if (this != other) {
            if (other instanceof DealEntity) {
                DealEntity that = (DealEntity) other;

                // id and pending are compared as primitives. The other seven values go through the
                // null-aware Intrinsics.areEqual, so lists and nested entities are compared by
                // their own equals.
                if (this.id == that.id && Intrinsics.areEqual(this.description, that.description) && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.crossSellings, that.crossSellings) && Intrinsics.areEqual(this.period, that.period) && Intrinsics.areEqual(this.poi, that.poi) && Intrinsics.areEqual(this.types, that.types) && this.getPending() == that.getPending() && Intrinsics.areEqual(this.getActionType(), that.getActionType())) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
