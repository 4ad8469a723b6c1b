package r5

/**
 * What the SDK knows when an event is made: [c] service, [d] env, [e] version, [f] variant, [h]
 * SDK version, [i] time, [k] network, [l] device, [m] user, [o] app build id, [p] the features'
 * own values by feature name.
 */
class a_2(
    @JvmField val c: String,
    @JvmField val d: String,
    @JvmField val e: String,
    @JvmField val f: String,
    @JvmField val h: String,
    @JvmField val i: TimeInfo,
    @JvmField val k: d_2,
    @JvmField val l: DeviceInfo,
    @JvmField val m: g_2,
    @JvmField val o: String?,
    @JvmField val p: Map<String, Map<String, Any?>>,
) {
    /** [d] is the server time offset in milliseconds. */
    class TimeInfo(@JvmField val d: Long)

    /** [i] is the device's architecture. */
    class DeviceInfo(@JvmField val i: String?)
}
