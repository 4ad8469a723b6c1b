package files

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/** A slash-separated file path kept as UTF-8 bytes. */
class FilePath(val bytes: ByteString) {
    /** The last segment of the path. */
    fun fileName(): String = bytes.utf8().substringAfterLast('/')

    /** This path with child appended as further segments. */
    fun resolve(child: String): FilePath = FilePath((bytes.utf8().trimEnd('/') + "/" + child).encodeUtf8())

    override fun toString(): String = bytes.utf8()
}
