package coil.intercept

/** A step of an image request's chain; [g] tells whether it serves a placeholder. */
class d_2(@JvmField val g: Boolean)
