package La

/** Four settings flags, set by the code that configures it. */
class g_2 {
    @JvmField var a = false
    @JvmField var b = false
    @JvmField var c = false
    @JvmField var d = false
}
