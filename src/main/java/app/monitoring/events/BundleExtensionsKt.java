package app.monitoring.events;

import android.os.Bundle;
import android.os.Parcelable;

import fr.galmezo.proxima.model.enums.EventType;
import fr.galmezo.proxima.model.exception.MonitoringException;
import fr.galmezo.proxima.model.region.XPDRegion;
import fr.galmezo.proxima.model.result.AckResult;
import fr.galmezo.proxima.model.toolbar.MonitoringToolbar;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each value is stored under its own key, in most cases inside a nested bundle; a getter must read
 * the same nested key its matching insert method wrote, or it returns null.
 */
public final class BundleExtensionsKt {
    @Nullable
    public static final AckResult getAckResult(@Nullable Bundle $this$ackResult) {
        Bundle bundle;
        if (($this$ackResult != null)) {
            // A null receiver or a missing nested bundle both give null.
            bundle = $this$ackResult.getBundle("AckResultBundle");
        } else {
            bundle = null;
        }
        if (bundle != null) {
            // The class loader must be set before getParcelable, or unmarshalling the parcel can
            // fail to find AckResult.
            bundle.setClassLoader(AckResult.class.getClassLoader());
        }
        return bundle != null ? (AckResult) bundle.getParcelable("AckResult") : null;
    }

    @Nullable
    public static final Boolean getBooleanValue(@Nullable Bundle $this$booleanValue) {
        Bundle bundle;
        if (($this$booleanValue != null)) {
            bundle = $this$booleanValue.getBundle("BooleanValueBundle");
        } else {
            bundle = null;
        }
        // Returns null when the nested bundle is missing, as distinct from a stored false.
        return bundle != null ? bundle.getBoolean("BooleanValue") : null;
    }

    @Nullable
    public static final Bundle getEventData(@Nullable Bundle $this$eventData) {
        return $this$eventData != null ? $this$eventData.getBundle("EventData") : null;
    }

    @NotNull
    public static final EventType getEventType(@Nullable Bundle $this$eventType) {
        int eventType;
        if (($this$eventType != null)) {
            // A missing "EventType" key reads as 0, not -1; only a null bundle gives -1.
            eventType = $this$eventType.getInt("EventType");
        } else {
            eventType = -1;
        }
        return EventType.Companion.get(eventType);
    }

    @Nullable
    public static final Long getLongValue(@Nullable Bundle $this$longValue) {
        Bundle bundle;
        if (($this$longValue != null)) {
            bundle = $this$longValue.getBundle("LongValueBundle");
        } else {
            bundle = null;
        }
        // Returns null when the nested bundle is missing, as distinct from a stored 0.
        return bundle != null ? bundle.getLong("LongValue") : null;
    }

    @Nullable
    public static final MonitoringException getMonitoringException(@Nullable Bundle $this$error) {
        Bundle bundle;
        if (($this$error != null)) {
            bundle = $this$error.getBundle("MonitoringExceptionBundle");
        } else {
            bundle = null;
        }
        if (bundle != null) {
            // Set before reading so the parcel can be unmarshalled with the MonitoringException
            // class.
            bundle.setClassLoader(MonitoringException.class.getClassLoader());
        }
        Parcelable parcelable = bundle != null ? bundle.getParcelable("MonitoringException") : null;
        // A stored parcelable of another type gives null instead of a ClassCastException.
        return parcelable instanceof MonitoringException ? (MonitoringException) parcelable : null;
    }

    @Nullable
    public static final MonitoringToolbar getToolbar(@Nullable Bundle $this$toolbar) {
        Bundle bundle;
        if (($this$toolbar != null)) {
            bundle = $this$toolbar.getBundle("ToolbarBundle");
        } else {
            bundle = null;
        }
        if (bundle != null) {
            // Set before reading so the Toolbar parcel can be unmarshalled.
            bundle.setClassLoader(MonitoringToolbar.class.getClassLoader());
        }
        return bundle != null ? (MonitoringToolbar) bundle.getParcelable("Toolbar") : null;
    }

    @Nullable
    public static final XPDRegion getXPDRegion(@Nullable Bundle $this$XPDRegion) {
        Bundle bundle;
        if (($this$XPDRegion != null)) {
            bundle = $this$XPDRegion.getBundle("XPDRegionBundle");
        } else {
            bundle = null;
        }
        if (bundle != null) {
            // Set before reading so the XPDRegion parcel can be unmarshalled.
            bundle.setClassLoader(XPDRegion.class.getClassLoader());
        }
        return bundle != null ? (XPDRegion) bundle.getParcelable("XPDRegion") : null;
    }

    @Nullable
    public static final List<XPDRegion> getXPDRegions(@Nullable Bundle $this$XPDRegions) {
        Bundle bundle;
        if (($this$XPDRegions != null)) {
            bundle = $this$XPDRegions.getBundle("XPDRegionsBundle");
        } else {
            bundle = null;
        }
        if (bundle != null) {
            // Set before reading so each element of the list can be unmarshalled.
            bundle.setClassLoader(XPDRegion.class.getClassLoader());
        }
        return bundle != null ? bundle.getParcelableArrayList("XPDRegions") : null;
    }

    @NotNull
    public static final Bundle insertAckResult(@NotNull Bundle $this$insertAckResult) {
        // Always stores a new AckResult; the caller cannot supply one.
        Bundle $this$apply = new Bundle();
        $this$apply.putParcelable("AckResult", new AckResult());
        $this$insertAckResult.putBundle("AckResultBundle", $this$apply);
        return $this$insertAckResult;
    }

    @NotNull
    public static final Bundle insertBooleanValue(@NotNull Bundle $this$insertBooleanValue, boolean value) {
        Bundle $this$apply = new Bundle();
        $this$apply.putBoolean("BooleanValue", value);
        $this$insertBooleanValue.putBundle("BooleanValueBundle", $this$apply);
        return $this$insertBooleanValue;
    }

    @NotNull
    public static final Bundle insertEventData(@NotNull Bundle $this$insertEventData, @NotNull Bundle data) {
        // Stored directly, without a nested bundle; getEventData reads this same key.
        $this$insertEventData.putBundle("EventData", data);
        return $this$insertEventData;
    }

    @NotNull
    public static final Bundle insertEventType(@NotNull Bundle $this$insertEventType, @NotNull EventType type) {
        // Stored as the enum's int value; getEventType maps it back through
        // EventType.Companion.get.
        $this$insertEventType.putInt("EventType", type.getValue());
        return $this$insertEventType;
    }

    @NotNull
    public static final Bundle insertLongValue(@NotNull Bundle $this$insertLongValue, long value) {
        Bundle $this$apply = new Bundle();
        $this$apply.putLong("LongValue", value);
        $this$insertLongValue.putBundle("LongValueBundle", $this$apply);
        return $this$insertLongValue;
    }

    @NotNull
    public static final Bundle insertMonitoringException(@NotNull Bundle $this$insertMonitoringException, @NotNull MonitoringException error) {
        Bundle $this$apply = new Bundle();
        $this$apply.putParcelable("MonitoringException", error);
        $this$insertMonitoringException.putBundle("MonitoringExceptionBundle", $this$apply);
        return $this$insertMonitoringException;
    }

    @NotNull
    public static final Bundle insertMonitoringToolbar(@NotNull Bundle $this$insertMonitoringToolbar, @NotNull MonitoringToolbar toolbar) {
        Bundle $this$apply = new Bundle();
        $this$apply.putParcelable("Toolbar", toolbar);
        $this$insertMonitoringToolbar.putBundle("ToolbarBundle", $this$apply);
        return $this$insertMonitoringToolbar;
    }

    @NotNull
    public static final Bundle insertXPDRegion(@NotNull Bundle $this$insertXPDRegion, @NotNull XPDRegion region) {
        Bundle $this$apply = new Bundle();
        $this$apply.putParcelable("XPDRegion", region);
        $this$insertXPDRegion.putBundle("XPDRegionBundle", $this$apply);
        return $this$insertXPDRegion;
    }

    @NotNull
    public static final Bundle insertXPDRegions(@NotNull Bundle $this$insertXPDRegions, @NotNull List<XPDRegion> regions) {
        Bundle $this$apply = new Bundle();
        // putParcelableArrayList needs an ArrayList, so other List types are copied; an ArrayList
        // is stored as is.
        $this$apply.putParcelableArrayList("XPDRegions", regions instanceof ArrayList ? (ArrayList) regions : new ArrayList(regions));
        $this$insertXPDRegions.putBundle("XPDRegionsBundle", $this$apply);
        return $this$insertXPDRegions;
    }
}
