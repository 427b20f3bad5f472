/*
 * One notification action button: icon resource, title and PendingIntent, parcelable via
 * @Parcelize.
 */
package fr.galmezo.proxima.model.toolbar

import android.app.PendingIntent
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ToolbarAction(val icon: Int, val title: String, val intent: PendingIntent) : Parcelable
