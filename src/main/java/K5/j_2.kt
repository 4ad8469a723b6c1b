package K5

/** The user of a log event. */
class j_2(
    @JvmField val id: String?,
    @JvmField val name: String?,
    @JvmField val email: String?,
    @JvmField val additionalProperties: MutableMap<String, Any?>,
)
