package K5

/** The error of a log event; [mask] says which of the optional values were given. */
class d_2(
    @JvmField val kind: String?,
    @JvmField val message: String?,
    @JvmField val stack: String?,
    @JvmField val sourceType: String?,
    @JvmField val fingerprint: String?,
    @JvmField val threads: List<i_2>?,
    @JvmField val mask: Int,
)
