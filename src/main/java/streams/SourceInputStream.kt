/*
 * Adapts a buffered okio source to java.io.InputStream by handing every call to the stream okio
 * builds over it.
 */
package streams

import java.io.InputStream
import okio.BufferedSource

/** Reads [source] as an input stream. */
class SourceInputStream(private val source: BufferedSource, private val kind: Int) : InputStream() {
    private val stream = source.inputStream()

    override fun read(): Int = stream.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = stream.read(b, off, len)

    override fun available(): Int = stream.available()

    /**
     * Closing also closes source.
     */
    override fun close() = stream.close()
}
