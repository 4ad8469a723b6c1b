package media

import android.os.Build

/** Platform facts the media code reads. */
object PlatformUtil {
    @JvmField
    val sdkInt: Int = Build.VERSION.SDK_INT

    /** Splits an RFC 6381 codecs string ("avc1.4d401f, mp4a.40.2") into its trimmed codecs. */
    @JvmStatic
    fun splitCodecs(codecs: String?): Array<String> {
        if (codecs.isNullOrEmpty()) {
            return emptyArray()
        }
        return codecs.trim().split(Regex("(\\s*,\\s*)")).toTypedArray()
    }
}
