package Y0

import android.media.MediaCodec

/** Hands the codec's rendered-frame callbacks for [adapter] on to [listener]. */
class b_2(
    @JvmField val adapter: m_2,
    @JvmField val listener: g1.d_2?,
    @JvmField val kind: Int,
) : MediaCodec.OnFrameRenderedListener {
    override fun onFrameRendered(codec: MediaCodec, presentationTimeUs: Long, nanoTime: Long) {
        listener?.a(adapter, presentationTimeUs, nanoTime)
    }
}
