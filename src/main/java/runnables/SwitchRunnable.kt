package runnables

import app.settings.TaggedHolder

/** Kind 21: a tracked capture request is done, so [owner] stops tracking its [second] completer. */
class SwitchRunnable(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        ((owner as TaggedHolder).payload as MutableList<Any?>).remove(second)
    }
}
