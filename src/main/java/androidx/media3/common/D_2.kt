package androidx.media3.common

/** MIME type helpers under the app's short names. */
object D_2 {
    /** The media MIME type of one codec string, or null. */
    @JvmStatic
    fun c(codec: String?): String? = MimeTypes.getMediaMimeType(codec)

    /** The track type of [mimeType], or -1 when unknown. */
    @JvmStatic
    fun g(mimeType: String?): Int = MimeTypes.getTrackType(mimeType)

    @JvmStatic
    fun h(mimeType: String?): Boolean = MimeTypes.isAudio(mimeType)

    @JvmStatic
    fun k(mimeType: String?): Boolean = MimeTypes.isVideo(mimeType)
}
