/*
 * Gives each command an integer code and resolves codes back to commands, with ACTION_UNKNOWN as
 * the fallback.
 */
package fr.galmezo.proxima.model.enums

/**
 * List of all the commands that you can send
 */
enum class CommandType(val value: Int) {
    /**
     * Codes run without gaps from 2 to 25; code 1 has no command, so get(1) yields ACTION_UNKNOWN.
     */
    ACTION_UNKNOWN(value = -1),

    ACTION_DO_CAN_MONITORING(2),
    ACTION_DO_UPDATE_MONITORING_REGIONS(3),
    ACTION_DO_CLEAR_MONITORING_REGIONS(4),
    ACTION_DO_ADD_MONITORING_REGION(5),
    ACTION_DO_REMOVE_MONITORING_REGION(6),

    ACTION_RESET_ALL_PERIODIC_EVENTS(7),
    ACTION_RESET_PERIODIC_EVENT_FOR_REGION(8),
    ACTION_RESET_PERIODIC_EVENT_FOR_REGIONS(9),
    ACTION_GET_DETECTED_BEACONS(10),
    ACTION_GET_DETECTED_GEOFENCES(11),
    ACTION_GET_DETECTED_REGIONS(12),
    ACTION_CHECK_AUTO_START_MONITORING_IS_ENABLED(13),
    ACTION_DO_UPDATE_AUTO_START_MONITORING_FLAG(14),
    ACTION_CHECK_GPS_LOCATION_IS_ENABLED(15),
    ACTION_DO_UPDATE_USE_GPS_LOCATION_FLAG(16),
    ACTION_DO_UPDATE_APP_IS_IN_FOREGROUND(17),
    ACTION_DO_ENABLE_MONITORING_FOREGROUND_MODE(18),
    ACTION_DO_DISABLE_MONITORING_FOREGROUND_MODE(19),
    ACTION_CHECK_FOREGROUND_MODE_IS_ENABLED(20),
    ACTION_CHECK_HAS_MONITORING_REGIONS(21),
    ACTION_DO_ADD_MONITORING_REGIONS(22),
    ACTION_DO_REMOVE_MONITORING_REGIONS(23),
    ACTION_PURGE_OLD_PERIODIC_EVENTS(24),
    ACTION_DO_UPDATE_MONITORING_TOOLBAR(25)
    ;

    companion object {
        fun get(value: Int)
                = values().firstOrNull { it.value == value } ?: ACTION_UNKNOWN
    }
}
