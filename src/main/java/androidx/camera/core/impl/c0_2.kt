package androidx.camera.core.impl

/** A fixed copy of camera options. */
class c0_2(@JvmField val bundle: OptionsBundle) {
    companion object {
        /** Copies the options set so far in [config]. */
        @JvmStatic
        fun j(config: Y_2): c0_2 = c0_2(OptionsBundle.from(config.bundle))
    }
}
