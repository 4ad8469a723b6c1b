package app.dispatch

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import java.util.concurrent.Executor

/** Loads emoji metadata from the downloadable font of [config], on [executor] (set under [lock]). */
class FontMetadataLoader(@JvmField val config: FontRequestEmojiCompatConfig) : MetadataLoader {
    @JvmField val lock = Any()
    @JvmField var executor: Executor? = null

    override fun load(callback: LoaderCallback) {
        synchronized(lock) {
            executor?.let { config.setLoadingExecutor(it) }
        }
        config.registerInitCallback(callback)
        EmojiCompat.init(config)
    }
}
