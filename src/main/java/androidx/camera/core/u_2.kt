package androidx.camera.core

/** A capture request handed to a frame processor or renderer. */
class u_2
