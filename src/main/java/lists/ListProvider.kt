package lists

/** A fixed list of sources handed out together; kind tells its users apart. */
class ListProvider(val items: List<Any?>, val kind: Int)
