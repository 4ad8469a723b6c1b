package androidx.compose.animation.core

/** A spring animation of one float, with its damping ratio, stiffness and visibility threshold. */
class A_2(
    @JvmField val dampingRatio: Float,
    @JvmField val stiffness: Float,
    @JvmField val visibilityThreshold: Float
) : y_2
