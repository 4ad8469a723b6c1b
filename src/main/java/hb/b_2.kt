package hb

/** A text a [d_2] describes itself into. */
interface b_2
