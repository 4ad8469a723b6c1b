package app.dispatch

import androidx.emoji2.text.EmojiCompat
import java.util.concurrent.ThreadPoolExecutor

/** Hands the end of an emoji load on to [callback] and then shuts [executor] down. */
class LoaderCallback(
    @JvmField val callback: androidx.work.A_2,
    @JvmField val executor: ThreadPoolExecutor
) : EmojiCompat.InitCallback() {
    override fun onInitialized() {
        try {
            callback.a()
        } finally {
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            callback.b(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
