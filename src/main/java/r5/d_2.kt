package r5

/**
 * The network: [a] connectivity, [b] carrier name, [c] carrier id, [d] uplink and [e] downlink
 * speed, [f] signal strength.
 */
class d_2(
    @JvmField val a: Any,
    @JvmField val b: String?,
    @JvmField val c: Long?,
    @JvmField val d: Long?,
    @JvmField val e: Long?,
    @JvmField val f: Long?,
)
