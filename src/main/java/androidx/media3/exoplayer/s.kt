package androidx.media3.exoplayer

/** A player wrapping the player [b] that does the work. */
class s(@JvmField val b: v_2)
