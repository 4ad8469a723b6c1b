package coil.decode

import java.io.IOException
import okio.Buffer
import okio.ForwardingSource
import okio.Source

/** Reads [delegate] and keeps the first read error in [c] instead of throwing it. */
class b_2(delegate: Source, val kind: Int) : ForwardingSource(delegate) {
    @JvmField var c: Exception? = null

    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            return super.read(sink, byteCount)
        } catch (e: Exception) {
            c = e
            throw e
        }
    }
}
