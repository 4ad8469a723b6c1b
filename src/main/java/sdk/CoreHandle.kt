package sdk

/** The monitoring SDK core a tracking strategy is registered with. */
typealias CoreHandle = com.datadog.android.api.SdkCore
