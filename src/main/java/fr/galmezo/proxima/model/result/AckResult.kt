/*
 * Parcelable result that carries no data, so every instance is interchangeable after a parcel
 * round trip.
 */
package fr.galmezo.proxima.model.result

import android.os.Parcel
import android.os.Parcelable

class AckResult : Parcelable {

    constructor()
    /**
     * Reads nothing from the parcel, matching writeToParcel, which writes nothing.
     */
    constructor(source: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AckResult> =
            object : Parcelable.Creator<AckResult> {
                override fun createFromParcel(source: Parcel): AckResult {
                    return AckResult(source)
                }

                override fun newArray(size: Int): Array<AckResult?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
