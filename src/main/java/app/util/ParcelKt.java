package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Helpers for [Parcel] */
public final class ParcelKt {

    /** Read a [List] of [Parcelable]s from this [Parcel] */
    public static final <T> List<T> readList(Parcel $this$readTypedList, Parcelable.Creator<T> creator) {
        // readTypedList fills the list it is given, so a fresh list is passed in and returned.
        List<T> list = new ArrayList();
        $this$readTypedList.readTypedList(list, creator);
        return list;
    }
}
