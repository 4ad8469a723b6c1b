package T1

/**
 * Navigation options as a caller sets them: [b] launch single top, [c] restore state, [d] the
 * destination to pop up to and [e] whether its state is saved; [a] holds the options being built.
 */
class C_2 {
    @JvmField val a = A_2()
    @JvmField var b: Boolean = false
    @JvmField var c: Boolean = false
    @JvmField var d: Int = -1
    @JvmField var e: Boolean = false
}
