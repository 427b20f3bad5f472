/*
 * Holds one media item's optional credit and title and its required url, and is parcelable so it
 * can be passed between Android components.
 */
package fr.galmezo.apptourism.presentation.viewmodel.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MediaViewModel(
        val credit: String?,
        val title: String?,
        val url: String
) : Parcelable
