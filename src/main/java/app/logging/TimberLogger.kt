package app.logging

import co.zenrivel.zenrivel.GeneralUtils
import com.datadog.android.log.internal.logger.b_2
import io.ktor.client.plugins.api.c_2
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import trees.LogTree

/**
 * A [LogTree] that forwards Timber logs to the Datadog logger.
 *
 * The timber tag is added to the message attributes as `timber.tag`.
 */
class TimberLogger(
    val pluginConfig: c_2,
) : LogTree() {
    /**
     * The set ignores a duplicate add, so every logger sharing this config contributes
     * "android:timber" only once.
     */
    init {
        (pluginConfig.e as CopyOnWriteArraySet<String>).add("android:timber")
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

        val attributes = mutableMapOf<String, Any?>().apply {
            // Shared attributes go in first so this call's "timber.tag" overrides any entry with
            // that key in pluginConfig.d.
            putAll(pluginConfig.d as ConcurrentHashMap<String, Any?>)
            putAll(timberAttrs)
        }

        // A snapshot copy, so tags added later don't change what this call sends.
        val allTags = HashSet(pluginConfig.e as CopyOnWriteArraySet<String>)

        (pluginConfig.c as b_2).k(
            level,
            message,
            throwable,
            attributes,
            allTags
        )
    }
}
