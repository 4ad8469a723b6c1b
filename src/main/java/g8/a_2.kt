package g8

/**
 * The app's name for a dynamic link's data: [c] is the deep link it carries, or null.
 */
class a_2(@JvmField val c: String?)
