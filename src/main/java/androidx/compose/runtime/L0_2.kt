package androidx.compose.runtime

/**
 * The app's name for a held int state (a selected index): [g] reads the value and [h] sets it.
 */
interface L0_2 {
    fun g(): Int

    fun h(value: Int)
}
