/*
 * Carries a tour id and a stop-request flag between Android components as a Parcelable.
 * writeToParcel and ParametersCreator.createFromParcel must handle the same fields in the same
 * order: first the id as a long, then the flag as an int.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.internal.DefaultConstructorMarker

@SuppressLint("ParcelCreator")
data class LudicTourParameters(
        val id: Long,
        val askedToStop: Boolean
) : Parcelable {
    /**
     * Default-argument form for Java callers: bit 2 of mask leaves askedToStop at false.
     */
    constructor(id: Long, askedToStop: Boolean, mask: Int, marker: DefaultConstructorMarker?) :
            this(id, if (mask and 2 != 0) false else askedToStop)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // The boolean is stored as an int, 1 for true and 0 for false. createFromParcel reads any
        // nonzero value back as true.
        parcel.writeInt(if (askedToStop) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ParametersCreator()
    }

    class ParametersCreator : Parcelable.Creator<LudicTourParameters> {
        override fun createFromParcel(parcel: Parcel): LudicTourParameters {
            return LudicTourParameters(parcel.readLong(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LudicTourParameters?> {
            return arrayOfNulls(size)
        }
    }

}
