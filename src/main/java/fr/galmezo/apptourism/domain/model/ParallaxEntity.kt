/*
 * Carries three image layer URLs, an optional audio URL, a title and a credit, and makes them
 * Parcelable so the object can travel in a Bundle or Intent. The Parcel constructor reads strings
 * in exactly the order writeToParcel writes them, so reordering either side would swap fields
 * silently. Equality and hashing cover all six fields, including the private title and credit.
 */
package fr.galmezo.apptourism.domain.model

import android.os.Parcel
import android.os.Parcelable

class ParallaxEntity(
        private val title: String?,
        private val credit: String?,
        val backgroundUrl: String,
        val middlegroundUrl: String,
        val foregroundUrl: String,
        val audioUrl: String?
) : Parcelable, Marker2 {

    /**
     * readString may return null. For the three layer URLs, !! throws a NullPointerException if
     * the parcel holds null at those positions.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(credit)
        parcel.writeString(backgroundUrl)
        parcel.writeString(middlegroundUrl)
        parcel.writeString(foregroundUrl)
        parcel.writeString(audioUrl)
    }

    /**
     * Returning 0 declares that no file descriptors are among the parceled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives it the static CREATOR field that Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ParallaxEntity> {
        override fun createFromParcel(parcel: Parcel): ParallaxEntity {
            return ParallaxEntity(parcel)
        }

        override fun newArray(size: Int): Array<ParallaxEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParallaxEntity) return false

        if (title != other.title) return false
        if (credit != other.credit) return false
        if (backgroundUrl != other.backgroundUrl) return false
        if (middlegroundUrl != other.middlegroundUrl) return false
        if (foregroundUrl != other.foregroundUrl) return false
        if (audioUrl != other.audioUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0. Each step multiplies the running value by 31 and adds the
        // next field's hash, so with every field null the result stays 0 apart from the three
        // non-null URLs.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (credit?.hashCode() ?: 0)
        result = 31 * result + backgroundUrl.hashCode()
        result = 31 * result + middlegroundUrl.hashCode()
        result = 31 * result + foregroundUrl.hashCode()
        result = 31 * result + (audioUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ParallaxEntity(title=$title, credit=$credit, backgroundUrl=$backgroundUrl, middlegroundUrl=$middlegroundUrl, foregroundUrl=$foregroundUrl, audioUrl=$audioUrl)"
    }

}
