package logtree

import trees.LogTree

/**
 * The planted log trees: each logger planted here receives the app's tagged log lines.
 */
object Timber {
    private val forest = mutableListOf<LogTree>()

    @JvmStatic
    fun plant(tree: LogTree) {
        synchronized(forest) {
            forest.add(tree)
        }
    }
}
