/*
 * Carries one media download (source URI, destination URI and optional title) as a Parcelable:
 * writeToParcel flattens it, and CREATOR rebuilds it by reading the fields in the same order.
 */
package fr.galmezo.apptourism.data.download.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class MediaRequest(
        val sourceUri: Uri,
        val destinationUri: Uri,
        val title: String?) : Parcelable {

    /**
     * The read order must match writeToParcel, and each !! throws when a URI reads back as null.
     */
    private constructor(parcelIn: Parcel) : this(
            parcelIn.readParcelable(Uri::class.java.classLoader)!!,
            parcelIn.readParcelable(Uri::class.java.classLoader)!!,
            parcelIn.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(sourceUri, 0)
        dest.writeParcelable(destinationUri, 0)
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaRequest?> = object : Parcelable.Creator<MediaRequest?> {
            override fun createFromParcel(source: Parcel): MediaRequest? {
                return MediaRequest(source)
            }

            override fun newArray(size: Int): Array<MediaRequest?>? {
                return arrayOfNulls(size)
            }
        }
    }

}
