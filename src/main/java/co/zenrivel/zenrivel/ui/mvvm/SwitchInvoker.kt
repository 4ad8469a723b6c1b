/*
 * Maps an integer tag to one of many unrelated no-argument actions on one captured object, so a
 * single class can serve wherever a () -> Any? is expected. invoke switches on shinyInt and casts
 * shinyObject to the type that branch expects. It then either runs an effect and returns Unit, or
 * returns a value: a two-level cache, an image decode result, a message string, an iterator or a
 * list of pairs. Tag and object must be paired correctly at construction; a mismatch shows up only
 * when invoke runs, as a ClassCastException. Branches share no state beyond the two constructor
 * values, and repeated calls repeat the same action.
 */
package co.zenrivel.zenrivel.ui.mvvm

import app.ui.binding.AuthorizationRequest
import cache.EmptyPrimaryCache
import cache.PrimaryCache
import cache.SecondaryCache
import cache.TwoLevelCache
import exif.ExifReader
import filters.EntryFilter
import app.home.HomeViewModel
import numbers.Rounding
import spans.SpanLogMessage
import streams.Buffering
import streams.SourceInputStream
import genericwebview.GenericWebViewModel
import genericwebview.CloseEvent
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.insights.care.WellBeingInsightsFragment
import co.zenrivel.zenrivel.insights.care.WellBeingScoreInfoFragment
import co.zenrivel.zenrivel.insights.reports.ReportsFragment
import co.zenrivel.zenrivel.utils.data.PageableDataLoader
import co.zenrivel.zenrivel.utils.data.RoomPageableFlow
import co.zenrivel.zenrivel.utils.data.RxPageableController
import co.zenrivel.zenrivel.videochat.VideoChatActivity
import co.zenrivel.zenrivel.videochat.feedpreview.VideoChatFeedPreviewFragment
import co.zenrivel.zenrivel.videochat.webview.VideoWebView
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import co.zenrivel.zenrivel.webview.GenericWebViewFragment
import co.zenrivel.zenrivel.webview.WebViewModel
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import coil3.size.Precision
import coil3.size.Scale
import coil3.request.allowRgb565
import coil3.request.bitmapConfig
import coil3.request.colorSpace
import coil3.request.maxBitmapSize
import coil3.request.premultipliedAlpha
import com.datadog.opentracing.PendingTrace
import com.google.android.gms.internal.mlkit_vision_common.N2_2
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.j6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.w6_2
import com.pubnub.internal.EndpointCore
import retrofit2.Call
import retrofit2.Callback
import java.io.File
import java.net.URI
import java.util.Collections
import kotlinx.coroutines.CompletableJob

/**
 * shinyInt picks both the action and the runtime type shinyObject must have; any value outside 0
 * to 28 falls through to the else branch.
 */
class SwitchInvoker(val shinyObject: Any?, val shinyInt: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(shinyInt){
            // Reloads through the fragment's PageableViewModel data source, the same dataSource
            // that PageableScrollListener drives with loadMore; both casts must hold or invoke
            // throws.
            0 ->{
                ((shinyObject as PageableListMvvmFragment<*, *, *>).model as PageableViewModel).dataSource.reload()
                // Unit is returned explicitly so effect-only branches still give the when
                // expression a value for the Any? result.
                Unit
            }
            // The loader's callback is invoked directly and its result discarded; branch 3 does
            // the same with the flow's flowFactory.
            1 ->{
                (shinyObject as PageableDataLoader<*>).callback.invoke()
                Unit
            }
            2 ->{
                (shinyObject as RxPageableController<*>).reload()
                Unit
            }
            3 ->{
                (shinyObject as RoomPageableFlow<*>).flowFactory.invoke()
                Unit
            }
            4 ->{
                (shinyObject as FragmentActivity).run {
                    j6_2.a(this,getString(R.string.permissions_camera_title),"",getString(R.string.permissions_camera_title),getString(R.string.cancel))
                }
                Unit
            }
            5 ->{
                ((shinyObject as VideoChatFeedPreviewFragment).requireActivity() as VideoChatActivity).onBackPressedDispatcher.onBackPressed()
                Unit
            }
            // Same refreshToken call as branch 16, which differs only in the view type and the tag
            // string passed as the second argument.
            6 ->{
                (shinyObject as BetterWebView).networkService.refreshToken(null, "401-BetterWebView")
                Unit
            }
            7 ->{
                ((shinyObject as GenericWebViewFragment).model as GenericWebViewModel).event.value = CloseEvent
                Unit
            }
            8 ->{
                (shinyObject as WebViewModel).navigateOnExit()
                Unit
            }
            9 ->{
                N2_2.d((shinyObject as Pair<*, *>))
            }
            10 ->{
                // Memory cache sized as a share of the app's memory class; smaller share on low-RAM devices
                val context = (shinyObject as AuthorizationRequest).parameters as Context
                // The share starts at 20 percent of the memory class and drops to 15 percent when
                // the ActivityManager reports a low-RAM device.
                var percent = 0.2
                // Any exception from the lookup, including the NullPointerException from !! when
                // no ActivityManager is returned, is swallowed and leaves percent at 0.2.
                try {
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                // The range guard throws IllegalArgumentException for a share outside [0.0, 1.0];
                // both constants set above lie inside it.
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                val secondaryCache = SecondaryCache(0)
                // 256 MB is kept when the memory class can't be read, because the catch below
                // swallows any failure.
                var memoryClass = 256
                try {
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    // Apps that request a large heap are sized from largeMemoryClass, others from
                    // memoryClass, both in megabytes.
                    memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) activityManager.largeMemoryClass
                    else activityManager.memoryClass
                } catch (e: Exception) {
                }
                // Megabytes are converted to bytes before the share is applied. For example,
                // memoryClass 192 and percent 0.2 give 0.2 × 192 × 1048576 = 40265318 bytes after
                // truncation.
                val maxSize = (percent * (memoryClass * 1048576L)).toLong()
                // A zero size falls back to EmptyPrimaryCache; either way the same secondaryCache
                // instance is shared with the TwoLevelCache built next.
                val primaryCache: PrimaryCache = if (maxSize > 0L) androidx.work.impl.model.e_2(maxSize, secondaryCache) else EmptyPrimaryCache(secondaryCache, 0)
                TwoLevelCache(primaryCache, secondaryCache)
            }
            11 ->{
                // Reads bounds and EXIF first, then decodes with sampling, density scaling and orientation applied
                val options = BitmapFactory.Options()
                val decoder = shinyObject as coil3.decode.c_2
                val exceptionSource = coil.decode.b_2(decoder.a.source(), 1)
                val source = Buffering.buffer(exceptionSource)
                // With inJustDecodeBounds set, BitmapFactory fills outWidth, outHeight,
                // outMimeType and outConfig without allocating pixels.
                options.inJustDecodeBounds = true
                // Only peeked copies of the buffered source are read for bounds and EXIF, so the
                // full stream is still there for the real decode at the end.
                BitmapFactory.decodeStream(SourceInputStream(source.peek(), 1), null, options)
                // A non-null exceptionSource.c after a read is thrown at once; the same check
                // follows the EXIF read and the final decode.
                val boundsException = exceptionSource.c as Exception?
                if (boundsException != null) {
                    throw boundsException
                }
                options.inJustDecodeBounds = false
                val mimeType = options.outMimeType
                val exifData: coil3.decode.j_2
                // EXIF is read only for these four MIME types; every other type takes the preset
                // exifData in the else branch.
                if (mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp"
                            || mimeType == "image/heic" || mimeType == "image/heif")) {
                    val exif = ExifReader(coil.decode.k_2(SourceInputStream(source.peek(), 1), 1))
                    val orientation = exif.readInt(1, "Orientation")
                    // Orientation values 2, 4, 5 and 7 are the EXIF orientations that include a
                    // mirror, so they set the flip flag; the rotation angle is read separately.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val degrees = exif.getRotationDegrees()
                    exifData = coil3.decode.j_2(flipped, degrees)
                } else {
                    exifData = coil3.decode.j_2.c
                }
                val exifException = exceptionSource.c as Exception?
                if (exifException != null) {
                    throw exifException
                }
                options.inMutable = false
                val colorSpaceKey = coil3.Extras.Key.colorSpace
                val requestOptions = decoder.b
                if (coil3.m_2.f(requestOptions, colorSpaceKey) != null) {
                    options.inPreferredColorSpace = coil3.m_2.f(requestOptions, colorSpaceKey)
                }
                options.inPremultiplied = coil3.m_2.f(requestOptions, coil3.Extras.Key.premultipliedAlpha)
                var config: Bitmap.Config? = coil3.m_2.f(requestOptions, coil3.Extras.Key.bitmapConfig)
                val rotationDegrees = exifData.b
                val isFlipped = exifData.a
                // A flipped or rotated image is redrawn below into a new bitmap created with the
                // decoded bitmap's config. So a null or HARDWARE config is replaced with
                // ARGB_8888, which Bitmap.createBitmap and Canvas accept.
                if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG carries no alpha, so when the request allows it, ARGB_8888 is narrowed to
                // RGB_565, halving the bytes per pixel.
                if (coil3.m_2.f(requestOptions, coil3.Extras.Key.allowRgb565) && config == Bitmap.Config.ARGB_8888
                    && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                // A source whose bounds pass reported RGBA_F16 keeps that wide config unless a
                // HARDWARE bitmap was requested.
                options.inPreferredConfig = if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16
                else config
                val outWidth = options.outWidth
                if (outWidth > 0 && options.outHeight > 0) {
                    val outHeight = options.outHeight
                    // For 90 or 270 degree rotations, width and height are swapped so the target
                    // size is compared with the image as it will be displayed.
                    val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                    val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                    val maxSize = coil3.m_2.f(requestOptions, coil3.Extras.Key.maxBitmapSize)
                    val scale = requestOptions.c
                    val dstSize = w6_2.a(srcWidth, srcHeight, requestOptions.b, scale, maxSize)
                    // The computed size comes back packed in one Long, with the width in the high
                    // 32 bits and the height in the low 32.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // highestOneBit rounds each ratio down to a power of two. For example,
                    // 4000x3000 into 1000x1000 gives ratios 4 and 3, so samples 4 and 2.
                    val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    // FILL takes the smaller sample so both sides stay at least the target size (2
                    // in the example); FIT takes the larger so the image fits inside it (4).
                    var sampleSize = when (scale) {
                        Scale.FILL -> Math.min(widthSampleSize, heightSampleSize)
                        Scale.FIT -> Math.max(widthSampleSize, heightSampleSize)
                    }
                    // A source smaller than the target gives a ratio of 0, and highestOneBit(0) is
                    // 0, so the sample is raised to 1, meaning no subsampling.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sampleSizeDouble = sampleSize.toDouble()
                    // These are the scales still needed after sampling. With FIT and sample 4,
                    // 1000/(4000/4) = 1.0 and 1000/(3000/4) ≈ 1.33, and the minimum, 1.0, means no
                    // extra scaling. With FILL and sample 2, the values 0.5 and about 0.67 give
                    // 0.67.
                    val widthPercent = dstWidth / (srcWidth / sampleSizeDouble)
                    val heightPercent = dstHeight / (srcHeight / sampleSizeDouble)
                    var scaleFactor = when (scale) {
                        Scale.FILL -> Math.max(widthPercent, heightPercent)
                        Scale.FIT -> Math.min(widthPercent, heightPercent)
                    }
                    // With INEXACT precision the image is never enlarged past its sampled size;
                    // only downscaling is kept.
                    if (requestOptions.d == Precision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val unscaled = scaleFactor == 1.0
                    // inScaled stays off when the factor is exactly 1.0, which skips density
                    // scaling entirely.
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        if (scaleFactor > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity, so one side is
                            // pinned at Int.MAX_VALUE and the other is derived, keeping the most
                            // integer precision; for enlargement the target side is the larger
                            // one.
                            options.inDensity = Rounding.roundToInt(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            // For shrinking, e.g. a factor of 0.67, inTargetDensity becomes about
                            // 0.67 × Int.MAX_VALUE against an inDensity of Int.MAX_VALUE.
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = Rounding.roundToInt(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    // Without usable bounds, no sampling or scaling is attempted and the image
                    // decodes at full size.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // This decode reads the buffered source itself rather than a peek, and use closes
                // it afterwards.
                var bitmap = source.use {
                    BitmapFactory.decodeStream(SourceInputStream(it, 1), null, options)
                }
                val decodeException = exceptionSource.c as Exception?
                if (decodeException != null) {
                    throw decodeException
                }
                // BitmapFactory signals undecodable data by returning null, which is turned into
                // an exception here.
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                val context = requestOptions.a
                // The density is reset to the display's densityDpi, replacing the artificial
                // densities used for scaling.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    // Mirroring is applied before rotation, both about the bitmap's centre; for
                    // orientations 5 and 7, which combine both, the order of postScale and
                    // postRotate changes the result.
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    // Mapping the bitmap's rectangle through the matrix gives its transformed
                    // bounds. For example, a 90° turn of 400x200 about (200,100) yields left 100
                    // and top -100, so the translation below shifts it by (-100, 100) into the
                    // 200x400 bitmap.
                    matrix.mapRect(rect)
                    val left = rect.left
                    if (left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-left, -rect.top)
                    }
                    val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, coil3.decode.l_2.a)
                    // The original is recycled once it has been drawn into the new bitmap, which
                    // replaces it.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val image = coil3.m_2.c(BitmapDrawable(context.resources, bitmap))
                // The result is flagged as sampled whenever it was subsampled or density-scaled,
                // that is, whenever it differs in size from the source.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                coil3.decode.DecodeResult(image, isSampled)
            }
            12 ->{
                (shinyObject as coil3.p).diskCache
            }
            13 ->{
                (shinyObject as EndpointCore<*, *>).retry()
            }
            14 ->{
                (shinyObject as View).invalidate()
            }
            15 ->{
                // Sends a fresh copy of the failed call to the same callback.
                val (call, callback) = shinyObject as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                (call as Call<Any?>).clone().enqueue(callback as Callback<Any?>)
            }
            16 ->{
                (shinyObject as VideoWebView).networkService.refreshToken(null, "401-VideoWebView")
                Unit
            }
            17 ->{
                (shinyObject as HomeViewModel).checkOnboardingGate()
                Unit
            }
            18 ->{
                ((shinyObject as io.ktor.http.content.i_2) as io.ktor.http.content.g_2).e()
            }
            19 ->{
                (shinyObject as CompletableJob).complete()
                Unit
            }
            20 ->{
                (shinyObject as io.ktor.client.plugins.internal.c_2).a()
            }
            21 ->{
                // Returns the object itself after the cast, so a wrong type fails here rather than
                // at the caller.
                shinyObject as io.ktor.utils.io.k_2
            }
            22 ->{
                (shinyObject as WellBeingInsightsFragment).findNavController().navigateUp()
                Unit
            }
            23 ->{
                (shinyObject as WellBeingScoreInfoFragment).findNavController().navigateUp()
                Unit
            }
            24 ->{
                // Builds and returns the message text only; nothing is logged in this branch.
                with(shinyObject as SpanLogMessage){
                    "Span ${this.span.j} finished but duration already set; " + "dropped spanId:${this.span.e} traceid:${this.span.d}"
                }
            }
            25 ->{
                (shinyObject as PendingTrace).j()
            }
            26 ->{
                (shinyObject as ReportsFragment).findNavController().navigateUp()
                Unit
            }
            27 ->{
                (shinyObject as Array<*>).iterator()
            }
            // Returns the captured object unchanged, with no cast.
            28 ->shinyObject

            // Class path roots: directories first, then jar files found through their manifests
            else ->{
                val resourceFileSystem = shinyObject as okio.internal.e_2
                // Directory roots come from getResources(""); only file: URLs are kept, each
                // paired with resourceFileSystem.e.
                Collections.list(resourceFileSystem.d.getResources(""))
                    .mapNotNull {
                        if (it.protocol == "file") {
                            resourceFileSystem.e to androidx.work.impl.model.f_2.i(File(it.toURI()))
                        } else {
                            null
                        }
                    }
                    .plus(Collections.list(resourceFileSystem.d.getResources("META-INF/MANIFEST.MF"))
                        .mapNotNull {
                            val manifestUrlString = it.toString()

                            // like jar:file:/usr/work/gradle/caches/modules-2/files-2.1/org.example/identity-jvm/0.1/56a89fd884790b623b2e69391aa04f5c254232fd/identity-jvm-0.1.jar!/META-INF/MANIFEST.MF
                            if (manifestUrlString.startsWith("jar:file:")) {
                                // lastIndexOf finds the last "!", which separates the jar's URL
                                // from the entry path inside it.
                                val separatorIndex = manifestUrlString.lastIndexOf("!")
                                if (separatorIndex != -1) {
                                    // Dropping the leading "jar:" (4 characters) and everything
                                    // from "!" on leaves the jar's file: URI, e.g.
                                    // file:/usr/work/.../identity-jvm-0.1.jar for the URL shown
                                    // above.
                                    val jarPath = manifestUrlString.substring(4, separatorIndex)
                                    okio.internal.b_2.e(
                                        androidx.work.impl.model.f_2.i(File(URI.create(jarPath))),
                                        resourceFileSystem.e,
                                        EntryFilter(8)
                                    ) to okio.internal.e_2.g
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        })

            }
        }
    }
}
