package sdk

/** The monitoring SDK core a feature is registered with. */
interface SdkCore
