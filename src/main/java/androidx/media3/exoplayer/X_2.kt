package androidx.media3.exoplayer

import androidx.media3.common.N_2

/** A timeline made of the timelines [h] of a playlist's sources. */
abstract class X_2(@JvmField val h: Array<N_2>) : N_2()
