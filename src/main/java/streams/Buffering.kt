/*
 * Gives a Java-callable static wrapper over okio's buffer extension.
 */
package streams

import okio.BufferedSource
import okio.Source
import okio.buffer

/** Buffers okio sources. */
object Buffering {
    @JvmStatic
    fun buffer(source: Source): BufferedSource = source.buffer()
}
