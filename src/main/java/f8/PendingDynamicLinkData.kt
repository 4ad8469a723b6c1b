package f8

/**
 * A received dynamic link's result: [dynamicLinkData] holds its link data, or null when the app
 * was opened without one.
 */
class PendingDynamicLinkData(@JvmField val dynamicLinkData: Any?)
