package androidx.compose.animation.core

/** An animation over vectors: its duration and its value and velocity at a play time (ns). */
interface l0_2 {
    /** Whether the animation never ends. */
    fun a(): Boolean

    fun c(initialValue: m_2, targetValue: m_2, initialVelocity: m_2): Long

    fun e(playTime: Long, initialValue: m_2, targetValue: m_2, initialVelocity: m_2): m_2

    fun i(initialValue: m_2, targetValue: m_2, initialVelocity: m_2): m_2

    fun j(playTime: Long, initialValue: m_2, targetValue: m_2, initialVelocity: m_2): m_2
}
