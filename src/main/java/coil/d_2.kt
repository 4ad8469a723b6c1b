package coil

/** Hears of an image request's steps. */
open class d_2
