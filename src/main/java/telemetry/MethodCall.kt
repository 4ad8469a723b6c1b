package telemetry

/** One logged call: its method, status and timing. */
class MethodCall(
    @JvmField val methodKey: Int,
    @JvmField val resultStatusCode: Int,
    @JvmField val connectionResultStatusCode: Int,
    @JvmField val startTimeMillis: Long,
    @JvmField val endTimeMillis: Long,
    @JvmField val callingModuleId: String?,
    @JvmField val callingEntryPoint: String?,
    @JvmField val serviceId: Int,
    @JvmField val latencyMillis: Int,
)
