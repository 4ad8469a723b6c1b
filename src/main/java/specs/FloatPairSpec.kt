package specs

import androidx.compose.animation.core.A_2
import androidx.compose.animation.core.n_2
import androidx.compose.animation.core.y_2

/** The same spring (damping ratio, stiffness, default visibility threshold) for every dimension. */
class FloatPairSpec(dampingRatio: Float, stiffness: Float) : n_2 {
    private val spring = A_2(dampingRatio, stiffness, 0.01f)

    override fun get(index: Int): y_2 = spring
}
