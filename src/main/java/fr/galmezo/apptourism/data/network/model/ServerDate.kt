/*
 * Turns a Date into server text through toString(), or into an empty string when isValidTimestamp
 * rejects it.
 */
package fr.galmezo.apptourism.data.network.model

import android.annotation.SuppressLint
import app.core.util.isValidTimestamp
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
class ServerDate(val date: Date?) {

    companion object {
        val FORMATTER: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ")
    }

    override fun toString(): String {
        if (isValidTimestamp(date)) {
            // SimpleDateFormat is not thread-safe and FORMATTER is shared by every instance, so
            // each format call locks it.
            return synchronized(FORMATTER) { FORMATTER.format(date) }
        }
        return ""
    }

}
