package f8

/**
 * The app's name for a received dynamic link's result: [a] holds its link data, or null when the
 * app was opened without one.
 */
class b_2(@JvmField val a: Any?)
