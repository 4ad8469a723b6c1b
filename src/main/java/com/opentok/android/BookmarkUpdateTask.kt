package com.opentok.android

import app.entity.ExploreResourceEntity
import app.explore.ExploreRepository

/**
 * A task run on a scheduler: kind 2 saves ([second] true) or unsaves the bookmark of the
 * resource [first] in the explore repository [target].
 */
class BookmarkUpdateTask(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {
    override fun run() {
        (target as ExploreRepository).updateBookmark(first as ExploreResourceEntity, second as Boolean)
    }
}
