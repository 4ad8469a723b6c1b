package sdkcontext

import com.datadog.android.DatadogSite
import com.datadog.android.privacy.TrackingConsent

/** The SDK's state when an event is written, in the order the context builder fills it. */
data class SdkContext(
    val site: DatadogSite,
    val env: String,
    val service: String,
    val version: String,
    val versionMajor: String,
    val source: String,
    val variant: String,
    val sdkVersion: String,
    val time: TimingInfo,
    val processInfo: ProcessDetails,
    val networkInfo: Any?,
    val deviceInfo: DeviceDetails,
    val userInfo: Any?,
    val trackingConsent: TrackingConsent,
    val appBuildId: String?,
    val featuresContext: Map<String, Map<String, Any?>>
)
