package androidx.media3.exoplayer

import androidx.media3.common.N_2

/** A playlist source and its current timeline [b]. */
class u_2 {
    @JvmField var b: N_2? = null
}
