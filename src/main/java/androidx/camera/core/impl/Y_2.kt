package androidx.camera.core.impl

/** Changeable camera options: [c] reads one (IllegalArgumentException when unset), [v] sets one. */
class Y_2(@JvmField val bundle: MutableOptionsBundle = MutableOptionsBundle.create()) : X_2 {
    fun <T> c(option: Config.Option<T>): T? = bundle.retrieveOption(option)

    fun <T> v(option: Config.Option<T>, value: T) = bundle.insertOption(option, value)

    companion object {
        /** A new set of options with none set. */
        @JvmStatic
        fun s(): Y_2 = Y_2()
    }
}
