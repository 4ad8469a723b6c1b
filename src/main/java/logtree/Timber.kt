package logtree

import logging.LogTrees
import trees.LogTree

/**
 * The planted log trees: each logger planted here receives the app's tagged log lines.
 */
object Timber {
    @JvmStatic
    fun plant(tree: LogTree) = LogTrees.plant(tree)
}
