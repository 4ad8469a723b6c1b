package telemetry

/** A batch of logged calls. */
class TelemetryRecord(@JvmField val version: Int, @JvmField val calls: List<MethodCall>)
