package animation

/** Blends two ARGB colours by a fraction. */
typealias ColorEvaluator = android.animation.ArgbEvaluator
