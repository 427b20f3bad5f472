/*
 * Maps the stored media type code to image, video or audio; a code other than 0, 1 or 2 yields
 * null.
 */
package app.data.model

/**
 * Kind of a media file; the code is what MediaDB stores in its type column.
 */
enum class MediaType(val code: Int) {
    IMAGE(0),
    VIDEO(1),
    AUDIO(2);

    companion object {
        /**
         * A null or unknown stored code gives null.
         */
        fun fromType(type: Int?): MediaType? = values().firstOrNull { it.code == type }
    }
}
