package androidx.camera.core.impl

/** A camera use case's options that can still be changed. */
interface X_2
