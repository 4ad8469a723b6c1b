package sdkcontext

import com.datadog.android.api.context.DeviceType

/** The device part of the SDK context, in the order the context builder fills it. */
data class DeviceDetails(
    val device: String?,
    val osBuildId: String?,
    val osVersionMajor: String?,
    val deviceType: DeviceType,
    val osVersion: String?,
    val architecture: String?,
    val model: String?,
    val brand: String?,
    val name: String?,
    val screenResolution: String?
)
