package coil3

import android.graphics.drawable.Drawable
import coil3.request.ImageRequest
import coil3.request.Options

/** Small Coil helpers under the app's short names: [c] wraps a drawable as an image. */
object m_2 {
    @JvmStatic
    fun c(drawable: Drawable): Image = drawable.asImage()

    /** The value of [key] in the decode options [options], or the key's default. */
    @JvmStatic
    fun <T> f(options: coil3.decode.c_2.Options, key: Extras.Key<T>): T = options.extras.getOrDefault(key)

    /** The value of [key] in the request options [options], or the key's default. */
    @JvmStatic
    fun <T> f(options: Options, key: Extras.Key<T>): T = options.getExtra(key)

    /** The value of [key] in [request]'s extras, or the key's default. */
    @JvmStatic
    fun <T> e(request: ImageRequest, key: Extras.Key<T>): T = request.getExtra(key)

    /** The path segments of [uri]. */
    @JvmStatic
    fun h(uri: Uri): List<String> = uri.pathSegments

    /** The file path of a file [uri], or null. */
    @JvmStatic
    fun g(uri: Uri): String? = uri.filePath
}
