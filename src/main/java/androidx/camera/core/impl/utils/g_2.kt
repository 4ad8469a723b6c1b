package androidx.camera.core.impl.utils

import io.ktor.http.Url

/** Checks and parsing helpers. */
object g_2 {
    /** The URL [urlString] names. */
    @JvmStatic
    fun b(urlString: String): Url = Url(urlString)

    /** Throws unless the [name] operation got exactly [count] parameters in [parameters]. */
    @JvmStatic
    fun k(name: String, count: Int, parameters: List<*>) {
        if (parameters.size != count) {
            throw IllegalArgumentException(
                String.format("%s operation requires %s parameters found %s", name, count, parameters.size)
            )
        }
    }
}
