/*
 * Maps received events to integer codes 1 to 5; get scans them and returns EVENT_UNKNOWN for any
 * other code, such as 0 or 6.
 */
package fr.galmezo.proxima.model.enums

/**
 * List of all the events you can receive
 */
enum class EventType(val value: Int) {
    EVENT_UNKNOWN(value = -1),
    EVENT_SCAN_RESULT(1),
    EVENT_ENTER_COVER_ZONE(2),
    EVENT_EXIT_COVER_ZONE(3),
    EVENT_PERIODIC_EVENT(4),
    EVENT_SYSTEM_STATE_ERROR(5);

    companion object {
        fun get(value: Int)
                = values().firstOrNull { it.value == value } ?: EVENT_UNKNOWN
    }
}
