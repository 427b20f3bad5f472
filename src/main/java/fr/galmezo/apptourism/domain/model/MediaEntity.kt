package fr.galmezo.apptourism.domain.model

import app.data.model.MediaType

/**
 * A media file (image, video or audio) at url; title, thumbnail and credit may be null, and the
 * type is null for an unknown stored code.
 */
data class MediaEntity(
        val url: String,
        val title: String?,
        val thumbnail: String?,
        val credit: String?,
        val type: MediaType?
) : Marker2
