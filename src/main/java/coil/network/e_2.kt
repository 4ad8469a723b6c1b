package coil.network

/** Tells whether the device is online (a) and stops watching the network (shutdown). */
interface e_2 {
    fun a(): Boolean

    fun shutdown()
}
