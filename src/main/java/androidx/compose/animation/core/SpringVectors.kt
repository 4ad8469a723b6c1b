package androidx.compose.animation.core

/** A vector of plain float values. */
private class FloatValues(private val values: FloatArray) : m_2() {
    override fun a(index: Int): Float = values[index]

    override fun b(): Int = values.size
}

private fun n_2.spring(index: Int): FloatSpringSpec {
    val spec = get(index) as A_2
    return FloatSpringSpec(spec.dampingRatio, spec.stiffness, spec.visibilityThreshold)
}

/** The longest duration (ns) of the springs in [springs] over every dimension. */
internal fun springDurationNanos(springs: n_2, initial: m_2, target: m_2, velocity: m_2): Long =
    (0 until initial.b()).maxOfOrNull {
        springs.spring(it).getDurationNanos(initial.a(it), target.a(it), velocity.a(it))
    } ?: 0L

/** Each dimension's value (or velocity) by its spring at [playTime] ns. */
internal fun springValues(
    springs: n_2, playTime: Long, initial: m_2, target: m_2, velocity: m_2, velocityOnly: Boolean,
): m_2 = FloatValues(FloatArray(initial.b()) {
    val spring = springs.spring(it)
    if (velocityOnly) spring.getVelocityFromNanos(playTime, initial.a(it), target.a(it), velocity.a(it))
    else spring.getValueFromNanos(playTime, initial.a(it), target.a(it), velocity.a(it))
})

/** Each dimension's velocity when its spring ends. */
internal fun springEndVelocities(springs: n_2, initial: m_2, target: m_2, velocity: m_2): m_2 =
    FloatValues(FloatArray(initial.b()) {
        springs.spring(it).getEndVelocity(initial.a(it), target.a(it), velocity.a(it))
    })
