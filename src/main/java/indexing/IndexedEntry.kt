package indexing

/** An entry sorted by its position [index]. */
class IndexedEntry(@JvmField val index: Int)
