package debug

import okhttp3.OkHttpClient

/**
 * Debug-only network tooling. This build carries no client configurator.
 */
object DebugTools {
    val configurator: ((OkHttpClient.Builder) -> Unit)? = null
}
