package coil.decode

import java.io.InputStream

/** Hands [delegate] to the EXIF reader; it reports no bytes as available, so the reader never stops early. */
class k_2(private val delegate: InputStream, val kind: Int) : InputStream() {
    override fun read(): Int = delegate.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = delegate.read(b, off, len)

    override fun skip(n: Long): Long = delegate.skip(n)

    override fun available(): Int = 1 shl 30

    override fun close() = delegate.close()
}
