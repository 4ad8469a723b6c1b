package g1

/** Told when a frame of [adapter] with [presentationTimeUs] was rendered at [nanoTime]. */
interface d_2 {
    fun a(adapter: Y0.m_2, presentationTimeUs: Long, nanoTime: Long)
}
