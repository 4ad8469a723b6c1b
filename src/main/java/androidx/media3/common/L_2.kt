package androidx.media3.common

/** A timeline period, reused while the playing period is looked up. */
class L_2
