/*
 * Packs the values carried by monitoring event broadcasts into a Bundle and reads them back. Each
 * insert writes under a fixed key and returns the receiver, so calls chain, as in
 * Bundle().insertXPDRegion(region). Each getter reads the same key and gives null for a null
 * bundle or a missing entry; getEventType is the only getter that always returns a value.
 * Parcelable getters set the nested bundle's class loader before reading.
 */
@file:JvmName("BundleExtensionsKt")

package app.monitoring.events

import android.os.Bundle
import android.os.Parcelable
import fr.galmezo.proxima.model.enums.EventType
import fr.galmezo.proxima.model.exception.MonitoringException
import fr.galmezo.proxima.model.region.XPDRegion
import fr.galmezo.proxima.model.result.AckResult
import fr.galmezo.proxima.model.toolbar.MonitoringToolbar

/*
 * Each value is stored under its own key, in most cases inside a nested bundle; a getter must read
 * the same nested key its matching insert method wrote, or it returns null.
 */

fun Bundle?.getAckResult(): AckResult? {
    // A null receiver or a missing nested bundle both give null.
    val bundle = this?.getBundle("AckResultBundle")
    if (bundle != null) {
        // The class loader must be set before getParcelable, or unmarshalling the parcel can
        // fail to find AckResult.
        bundle.classLoader = AckResult::class.java.classLoader
    }
    // A nested bundle without the "AckResult" key also gives null.
    return bundle?.getParcelable<AckResult>("AckResult")
}

/**
 * Unlike most getters, this and getLongValue and getXPDRegions take the bundle as an argument
 * instead of being extensions.
 */
fun getBooleanValue(data: Bundle?): Boolean? {
    val bundle = data?.getBundle("BooleanValueBundle")
    // Returns null when the nested bundle is missing, as distinct from a stored false.
    return bundle?.getBoolean("BooleanValue")
}

fun Bundle?.getEventData(): Bundle? = this?.getBundle("EventData")

fun Bundle?.getEventType(): EventType {
    // A missing "EventType" key reads as 0, not -1; only a null bundle gives -1.
    val eventType = this?.getInt("EventType") ?: -1
    // Never returns null: whatever int was read, EventType.get maps it.
    return EventType.get(eventType)
}

fun getLongValue(data: Bundle?): Long? {
    val bundle = data?.getBundle("LongValueBundle")
    // Returns null when the nested bundle is missing, as distinct from a stored 0.
    return bundle?.getLong("LongValue")
}

fun Bundle?.getMonitoringException(): MonitoringException? {
    val bundle = this?.getBundle("MonitoringExceptionBundle")
    if (bundle != null) {
        // Set before reading so the parcel can be unmarshalled with the MonitoringException
        // class.
        bundle.classLoader = MonitoringException::class.java.classLoader
    }
    val parcelable = bundle?.getParcelable<Parcelable>("MonitoringException")
    // A stored parcelable of another type gives null instead of a ClassCastException.
    return parcelable as? MonitoringException
}

fun Bundle?.getToolbar(): MonitoringToolbar? {
    val bundle = this?.getBundle("ToolbarBundle")
    if (bundle != null) {
        // Set before reading so the Toolbar parcel can be unmarshalled.
        bundle.classLoader = MonitoringToolbar::class.java.classLoader
    }
    return bundle?.getParcelable<MonitoringToolbar>("Toolbar")
}

fun Bundle?.getXPDRegion(): XPDRegion? {
    val bundle = this?.getBundle("XPDRegionBundle")
    if (bundle != null) {
        // Set before reading so the XPDRegion parcel can be unmarshalled.
        bundle.classLoader = XPDRegion::class.java.classLoader
    }
    return bundle?.getParcelable<XPDRegion>("XPDRegion")
}

fun getXPDRegions(data: Bundle?): List<XPDRegion>? {
    val bundle = data?.getBundle("XPDRegionsBundle")
    if (bundle != null) {
        // Set before reading so each element of the list can be unmarshalled.
        bundle.classLoader = XPDRegion::class.java.classLoader
    }
    // The list comes back as the ArrayList that was stored, or null when the key is missing.
    return bundle?.getParcelableArrayList<XPDRegion>("XPDRegions")
}

fun Bundle.insertAckResult(): Bundle {
    // Always stores a new AckResult; the caller cannot supply one.
    putBundle("AckResultBundle", Bundle().apply {
        // The AckResult is always built with its no-argument constructor.
        putParcelable("AckResult", AckResult())
    })
    return this
}

fun Bundle.insertBooleanValue(value: Boolean): Bundle {
    putBundle("BooleanValueBundle", Bundle().apply {
        putBoolean("BooleanValue", value)
    })
    return this
}

fun Bundle.insertEventData(data: Bundle): Bundle {
    // Stored directly, without a nested bundle; getEventData reads this same key.
    putBundle("EventData", data)
    return this
}

fun Bundle.insertEventType(type: EventType): Bundle {
    // Stored as the enum's int value; getEventType maps it back through
    // EventType.Companion.get.
    putInt("EventType", type.value)
    return this
}

fun Bundle.insertLongValue(value: Long): Bundle {
    putBundle("LongValueBundle", Bundle().apply {
        putLong("LongValue", value)
    })
    return this
}

fun Bundle.insertMonitoringException(error: MonitoringException): Bundle {
    putBundle("MonitoringExceptionBundle", Bundle().apply {
        putParcelable("MonitoringException", error)
    })
    return this
}

fun Bundle.insertMonitoringToolbar(toolbar: MonitoringToolbar): Bundle {
    putBundle("ToolbarBundle", Bundle().apply {
        putParcelable("Toolbar", toolbar)
    })
    return this
}

fun Bundle.insertXPDRegion(region: XPDRegion): Bundle {
    putBundle("XPDRegionBundle", Bundle().apply {
        putParcelable("XPDRegion", region)
    })
    return this
}

/**
 * Example: listOf(a, b) is not an ArrayList, so it is copied into a new two-element ArrayList
 * first.
 */
fun Bundle.insertXPDRegions(regions: List<XPDRegion>): Bundle {
    putBundle("XPDRegionsBundle", Bundle().apply {
        // putParcelableArrayList needs an ArrayList, so other List types are copied; an ArrayList
        // is stored as is.
        putParcelableArrayList("XPDRegions", if (regions is ArrayList) regions else ArrayList(regions))
    })
    return this
}
