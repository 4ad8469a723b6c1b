package retrofit2

import okhttp3.ResponseBody

/** A call's answer: the raw response [a], its parsed body [b] and, when it failed, its error body [c]. */
class K_2<T>(
    @JvmField val a: okhttp3.Response,
    @JvmField val b: T?,
    @JvmField val c: ResponseBody?,
) {
    /** The same answer as a library response, for [HttpException]. */
    fun toResponse(): Response<T> =
        if (a.isSuccessful) Response.success(b, a) else Response.error(c!!, a)
}
