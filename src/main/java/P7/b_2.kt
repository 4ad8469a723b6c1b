package P7

/** A listener told of analytics events; [target] is told, in the role [kind] names. */
class b_2(@JvmField val target: Any?, @JvmField val kind: Int)
