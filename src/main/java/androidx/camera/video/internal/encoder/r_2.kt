package androidx.camera.video.internal.encoder

/** One piece of encoded data. */
class r_2
