package Y0

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import java.nio.ByteBuffer

/** A media codec as the player drives it. */
interface m_2 {
    /** Releases output buffer [index] without rendering it. */
    fun c(index: Int)

    fun setParameters(bundle: Bundle?)

    fun k(scalingMode: Int)

    /** Detaches the output surface. */
    fun e()

    /** Queues encrypted input buffer [index]. */
    fun b(index: Int, buffer: T0.b_2, presentationTimeUs: Long, flags: Int)

    /** Queues [size] bytes of input buffer [index]. */
    fun a(index: Int, size: Int, flags: Int, presentationTimeUs: Long)

    fun release()

    fun getOutputFormat(): MediaFormat

    /** Renders output buffer [index] at [renderTimestampNs]. */
    fun g(index: Int, renderTimestampNs: Long)

    /** The index of a free input buffer, or -1. */
    fun h(): Int

    /** Sets the listener told of each rendered frame. */
    fun j(listener: g1.d_2?, handler: Handler?)

    fun flush()

    fun getOutputBuffer(index: Int): ByteBuffer?

    /** The index of a ready output buffer, filling [bufferInfo], or a negative code. */
    fun i(bufferInfo: MediaCodec.BufferInfo): Int

    fun getInputBuffer(index: Int): ByteBuffer?

    /** Sets the output surface. */
    fun o(surface: Surface)
}
