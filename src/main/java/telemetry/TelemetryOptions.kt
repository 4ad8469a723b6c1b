package telemetry

/** Which API the telemetry client logs for. */
class TelemetryOptions(@JvmField val api: String)
