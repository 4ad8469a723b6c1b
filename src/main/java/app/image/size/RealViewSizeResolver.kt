/*
 * Works out the pixel size an ImageView can show, returning at once when both dimensions resolve
 * and otherwise suspending on a pre-draw listener. getDrawableSize tries each dimension from the
 * layout params, then from the measured size, each time minus padding. If either fails, the
 * coroutine registers the listener and passes it to a cancellation handler along with the
 * observer. Equality and the hash depend only on the view.
 */
package app.image.size

import android.view.ViewGroup
import android.widget.ImageView
import kotlinx.coroutines.suspendCancellableCoroutine

/** A [SizeResolver] that computes the size from the constraints of an [ImageView]. */
internal class RealViewSizeResolver(
        @JvmField val view: ImageView
) : SizeResolver {

    override suspend fun size(): Size = getDrawableSize() ?: suspendCancellableCoroutine { continuation ->
        val viewTreeObserver = view.viewTreeObserver
        val preDrawListener = ContinuationPreDrawListener(this, viewTreeObserver, continuation)
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        continuation.invokeOnCancellation(RemoveDrawListenerOnCancel(this, viewTreeObserver, preDrawListener))
    }

    private fun getDrawableSize(): Size? {
        val lp = view.layoutParams

        val paddingX = view.paddingLeft + view.paddingRight
        // Missing layout params count as MATCH_PARENT (-1), which is never larger than the
        // padding, so the measured width is used; with an explicit width of 200 and padding 16 on
        // each side, the result is 168.
        val width = (lp?.width ?: ViewGroup.LayoutParams.MATCH_PARENT).resolveDimension(view.width, paddingX)
        if (width != null) {
            val paddingY = view.paddingTop + view.paddingBottom
            val height = (view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT)
                .resolveDimension(view.height, paddingY)
            if (height != null) return Size(width, height)
        }

        return null
    }

    // Uses the layout size minus padding if positive, else the measured size minus padding.
    private fun Int.resolveDimension(maxSize: Int, paddingSize: Int): Dimension? {
        return when {
            this == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Original
            this - paddingSize > 0 -> PixelSize(this - paddingSize)
            // Before layout the measured size is 0, so this yields null and size() suspends.
            maxSize - paddingSize > 0 -> PixelSize(maxSize - paddingSize)
            else -> null
        }
    }

    override fun equals(other: Any?) = this === other || other is RealViewSizeResolver &&
            view == other.view

    override fun hashCode() = 31 * view.hashCode() + true.hashCode()

    override fun toString() = "RealViewSizeResolver(view=$view, subtractPadding=true)"
}
