package androidx.camera.video.internal.encoder

/** Hears an encoder: started (e), stopped (g), paused (i), failed (d), data (o), output config (k). */
interface l_2 {
    fun e()

    fun g()

    fun i()

    fun d(exception: EncodeException?)

    fun o(result: r_2?)

    fun k(info: g_2?)
}
