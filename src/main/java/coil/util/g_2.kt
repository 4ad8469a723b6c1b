package coil.util

import coil.request.i_2

/** Request helpers. */
object g_2 {
    /** Whether the request accepts an image of about the target size. */
    @JvmStatic
    fun a(request: i_2): Boolean = request.allowInexactSize
}
