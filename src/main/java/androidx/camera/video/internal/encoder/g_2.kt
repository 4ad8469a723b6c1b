package androidx.camera.video.internal.encoder

/** The output configuration of an encoder. */
class g_2
