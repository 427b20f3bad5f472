/*
 * Wraps one URL and makes it Parcelable by writing and reading just that string. Equality and
 * hashing depend on the url alone, so two instances with the same url behave as the same key in
 * sets and maps.
 */
package fr.galmezo.apptourism.domain.model

import android.os.Parcel
import android.os.Parcelable

class WebView360Entity(
    val url: String
) : Parcelable, Marker2 {

    /**
     * !! throws a NullPointerException if the parcel holds a null string at this position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebView360Entity> {
        override fun createFromParcel(parcel: Parcel): WebView360Entity {
            return WebView360Entity(parcel)
        }

        override fun newArray(size: Int): Array<WebView360Entity?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebView360Entity) return false

        return url == other.url
    }

    /**
     * Using the url's hash keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "WebView360Entity(url=$url)"
    }

}
