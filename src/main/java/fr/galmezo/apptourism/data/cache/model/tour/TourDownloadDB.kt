/*
 * Stores one tour's download progress as a Realm object, with counters for media and map
 * resources, their completed sizes, a list of Long values named for media downloads, a completion
 * date and a flag for media enqueuing. Every member is a plain getter or setter with no checks, so
 * callers own every rule between the fields, for example that a complete count stays within its
 * total. The defaults set up the starting state: id and mapTotalResourceCount start at -1, the
 * other numbers at 0, and completionDate at null.
 */
package fr.galmezo.apptourism.data.cache.model.tour

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class TourDownloadDB : RealmObject() {

    /**
     * Primary key, so Realm holds at most one stored object per id value; it stays -1 until setId
     * is called.
     */
    @PrimaryKey
    private var id: Long = -1
    private var mediasDownloads: RealmList<Long> = RealmList()
    private var mediasTotalCount: Int = 0
    private var mediasCompleteCount: Int = 0
    private var mediasCompleteSize: Int = 0
    /**
     * Starts at -1 rather than 0, unlike mapCompleteResourceCount, so a freshly created object
     * never has a complete count equal to its total (0 against -1) until a real total is set.
     */
    private var mapTotalResourceCount: Int = -1
    private var mapCompleteResourceCount: Int = 0
    private var mapCompleteSize: Int = 0
    /**
     * Stays null until setCompletionDate is given a date; passing null clears it again.
     */
    private var completionDate: Date? = null
    private var enqueuingMedias: Boolean = false


    fun getMediasDownloads(): RealmList<Long> {
        return mediasDownloads
    }

    fun getMediasTotalCount(): Int {
        return mediasTotalCount
    }

    fun getMediasCompleteCount(): Int {
        return mediasCompleteCount
    }

    fun getMapTotalResourceCount(): Int {
        return mapTotalResourceCount
    }

    fun getMapCompleteResourceCount(): Int {
        return mapCompleteResourceCount
    }

    fun getId(): Long {
        return id
    }

    fun getMediasCompleteSize(): Int {
        return mediasCompleteSize
    }

    fun getMapCompleteSize(): Int {
        return mapCompleteSize
    }

    fun getCompletionDate(): Date? {
        return completionDate
    }

    fun getEnqueuingMedias(): Boolean {
        return enqueuingMedias
    }


    /**
     * Replaces the list reference itself rather than adding to the current list.
     */
    fun setMediasDownloads(mediasDownloads: RealmList<Long>) {
        this.mediasDownloads = mediasDownloads
    }

    fun setMediasTotalCount(mediasTotalCount: Int) {
        this.mediasTotalCount = mediasTotalCount
    }

    fun setMediasCompleteCount(mediasCompleteCount: Int) {
        this.mediasCompleteCount = mediasCompleteCount
    }

    fun setMapTotalResourceCount(mapTotalResourceCount: Int) {
        this.mapTotalResourceCount = mapTotalResourceCount
    }

    fun setMapCompleteResourceCount(mapCompleteResourceCount: Int) {
        this.mapCompleteResourceCount = mapCompleteResourceCount
    }

    fun setId(id: Long) {
        this.id = id
    }

    fun setMediasCompleteSize(mediasCompleteSize: Int) {
        this.mediasCompleteSize = mediasCompleteSize
    }

    fun setMapCompleteSize(mapCompleteSize: Int) {
        this.mapCompleteSize = mapCompleteSize
    }

    fun setCompletionDate(completionDate: Date?) {
        this.completionDate = completionDate
    }

    fun setEnqueuingMedias(enqueuingMedias: Boolean) {
        this.enqueuingMedias = enqueuingMedias
    }
}
