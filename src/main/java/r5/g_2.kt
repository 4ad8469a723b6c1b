package r5

/** The user: [b] id, [c] name, [d] email, [e] further values. */
class g_2(
    @JvmField val b: String?,
    @JvmField val c: String?,
    @JvmField val d: String?,
    @JvmField val e: Map<String, Any?>,
)
