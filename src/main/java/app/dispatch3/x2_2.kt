package app.dispatch3

/** A named entry sorted by [name]. */
class x2_2(@JvmField val name: String)
