package g8

/**
 * A dynamic link's data: [deepLink] is the deep link it carries, or null.
 */
class DynamicLinkData(@JvmField val deepLink: String?)
