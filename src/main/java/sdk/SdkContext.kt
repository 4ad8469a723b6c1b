package sdk

/** The monitoring SDK's state when an event is written. */
interface SdkContext
