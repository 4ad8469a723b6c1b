package x8

/** The remote config's default values. */
object h_2 {
    @JvmField
    val i: Map<String, Any> = emptyMap()
}
