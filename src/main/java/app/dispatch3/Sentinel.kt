package app.dispatch3

/**
 * The private constructor makes INSTANCE the only instance.
 */
class Sentinel private constructor() {

    companion object {
        /**
         * The single instance of this class.
         */
        @JvmField
        val INSTANCE = Sentinel()
    }
}
