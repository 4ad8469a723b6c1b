package com.airbnb.lottie

import android.content.Context
import java.io.InputStream
import java.util.zip.ZipInputStream

/** Parses animations under the app's short names: [d] from JSON, [g] from a zip. */
object k_2 {
    @JvmStatic
    fun d(stream: InputStream, cacheKey: String?): v_2 = LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey)

    @JvmStatic
    fun g(context: Context, stream: ZipInputStream, cacheKey: String?): v_2 =
        LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey)
}
