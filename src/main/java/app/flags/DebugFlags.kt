package app.flags

/**
 * The debug flags' switch; the debug drawer's default action turns it on.
 */
class DebugFlags private constructor() {
    var isEnabled = false

    companion object {
        private val instance = DebugFlags()

        @JvmStatic
        fun getInstance(): DebugFlags = instance
    }
}
