package androidx.media3.exoplayer

/** The lock a player task waits on before it reports. */
class f_2
