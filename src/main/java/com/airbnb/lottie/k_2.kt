package com.airbnb.lottie

import android.content.Context
import java.io.InputStream
import java.util.zip.ZipInputStream

/** Parses animations under the app's short names: [d] from JSON, [g] from a zip. */
object k_2 {
    @JvmStatic
    fun d(stream: InputStream, cacheKey: String?): LottieResult<LottieComposition> = LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey)

    @JvmStatic
    fun g(context: Context, stream: ZipInputStream, cacheKey: String?): LottieResult<LottieComposition> =
        LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey)
}
