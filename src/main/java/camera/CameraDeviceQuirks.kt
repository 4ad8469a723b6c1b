package camera

/** The camera quirks of this device, by quirk class; none are known for it. */
object CameraDeviceQuirks {
    @JvmField
    val quirks: Map<Class<*>, Any> = emptyMap()
}
