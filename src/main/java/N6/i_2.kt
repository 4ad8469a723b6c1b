package N6

/** One analytics transport event as the event builder assembles it. */
class i_2(
    val transportName: String?,
    val code: Int?,
    val encodedPayload: l_2?,
    val eventMillis: Long?,
    val uptimeMillis: Long?,
    val autoMetadata: HashMap<*, *>?,
    val productId: Int?,
    val pseudonymousId: String?,
    val experimentIdsClear: ByteArray?,
    val experimentIdsEncrypted: ByteArray?
)
