package co.zenrivel.zenrivel.utils

/** The runtime the app runs in. */
object RuntimeInfo {
    @JvmStatic
    fun current(): Runtime = Runtime.getRuntime()
}
