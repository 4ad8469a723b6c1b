package K5

/** The network client of a log event. */
class a_2(
    @JvmField val simCarrier: g_2?,
    @JvmField val signalStrength: String?,
    @JvmField val downlinkKbps: String?,
    @JvmField val uplinkKbps: String?,
    @JvmField val connectivity: String,
)
