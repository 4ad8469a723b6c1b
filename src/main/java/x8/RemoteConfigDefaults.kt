package x8

/** The remote config's default values. */
object RemoteConfigDefaults {
    @JvmField
    val values: Map<String, Any> = emptyMap()
}
