package okio.internal

import files.FilePath
import okio.ByteString.Companion.encodeUtf8

/** Fixed file paths. */
object e_2 {
    /** The root path. */
    @JvmField
    val g = FilePath("/".encodeUtf8())
}
