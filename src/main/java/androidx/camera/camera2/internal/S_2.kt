package androidx.camera.camera2.internal

/** The state a holder of kind 6 keeps for its camera. */
class S_2
