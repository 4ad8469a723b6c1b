package okio.internal

import files.FilePath
import okio.ByteString.Companion.encodeUtf8

/** Resources on the class path: [d] finds them, [e] is the file system their directories live on. */
class e_2(@JvmField val d: ClassLoader, @JvmField val e: Any?) {
    companion object {
        /** The root path. */
        @JvmField
        val g = FilePath("/".encodeUtf8())
    }
}
