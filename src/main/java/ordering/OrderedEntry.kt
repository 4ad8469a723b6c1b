package ordering

/** An entry sorted by the position of its [item]. */
class OrderedEntry(@JvmField val item: Item) {
    /** The sorted item and its position. */
    class Item(@JvmField val position: Int)
}
