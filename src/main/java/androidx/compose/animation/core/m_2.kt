package androidx.compose.animation.core

/** A vector of animated float values: [a] reads one, [b] gives how many there are. */
abstract class m_2 {
    abstract fun a(index: Int): Float

    abstract fun b(): Int
}
