package styleable

import co.zenrivel.zenrivel.R

/**
 * The attribute sets the app's widgets read from their layouts, in index order.
 */
object StyleableAttrs {
    @JvmField val ProgressView: IntArray = R.styleable.ProgressView
    @JvmField val ProgressedView: IntArray = R.styleable.ProgressedView
    @JvmField val ResourceCardView: IntArray = R.styleable.ResourceCardView
    @JvmField val TagView: IntArray = R.styleable.TagView
    @JvmField val buToolbar: IntArray = R.styleable.BuToolbar
}
