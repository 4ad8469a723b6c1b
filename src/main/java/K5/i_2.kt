package K5

/** One thread of a log event's error. */
class i_2(
    @JvmField val name: String,
    @JvmField val crashed: Boolean,
    @JvmField val state: String,
    @JvmField val stack: String,
)
