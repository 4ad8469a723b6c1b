package app.logging

import co.zenrivel.zenrivel.GeneralUtils
import com.datadog.android.log.Logger
import trees.LogTree

/**
 * A [LogTree] that forwards Timber logs to the Datadog logger.
 *
 * The timber tag is added to the message attributes as `timber.tag`.
 */
class TimberLogger(
    val pluginConfig: Logger,
) : LogTree() {
    /**
     * The logger keeps its tags as a set, so adding "android:timber" again changes nothing.
     */
    init {
        pluginConfig.addTag("android", "timber")
    }

    override fun log(
        tag: String?,
        level: Int,
        message: String,
        throwable: Throwable?
    ) {
        // A null tag gives an empty map, so no "timber.tag" attribute is sent.
        val timberAttrs =
            tag
                ?.let { GeneralUtils.singletonPairMap("timber.tag", it) }
                .orEmpty()

        // The logger adds its own attributes and tags; this call's "timber.tag" overrides an
        // attribute of the same key.
        @Suppress("UNCHECKED_CAST")
        pluginConfig.log(level, message, throwable, timberAttrs as Map<String, Any?>)
    }
}
