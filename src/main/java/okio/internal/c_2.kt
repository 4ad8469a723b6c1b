package okio.internal

import okio.Buffer
import okio.Path
import okio.Path.Companion.toPath

/** Path parsing: d reads the path written to [buffer]. */
object c_2 {
    @JvmStatic
    fun d(buffer: Buffer, normalize: Boolean): Path = buffer.readUtf8().toPath(normalize)
}
