/*
 * Bundles a tour id with its media downloads as a Parcelable; the id is written first and then the
 * list, which is read back through MediaRequest.CREATOR.
 */
package fr.galmezo.apptourism.data.download.model

import android.os.Parcel
import android.os.Parcelable
import app.util.readList

class TourDownloadRequest(
        val tourId: Long,
        val mediaRequests: List<MediaRequest>) : Parcelable {

    private constructor(parcelIn: Parcel) : this(
            parcelIn.readLong(),
            parcelIn.readList(MediaRequest.CREATOR) as List<MediaRequest>)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(tourId)
        // writeTypedList writes each MediaRequest through its own writeToParcel without storing
        // class names, so reading it back needs MediaRequest.CREATOR.
        dest.writeTypedList(mediaRequests)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TourDownloadRequest?> = object : Parcelable.Creator<TourDownloadRequest?> {
            override fun createFromParcel(source: Parcel): TourDownloadRequest? {
                return TourDownloadRequest(source)
            }

            override fun newArray(size: Int): Array<TourDownloadRequest?>? {
                return arrayOfNulls(size)
            }
        }
    }
}
