package styles

import co.zenrivel.zenrivel.R

/**
 * The attribute set ActionChipButton reads from its layout, in index order.
 */
object StyleableAttrs {
    @JvmField val ActionChipButton: IntArray = R.styleable.ActionChipButton
}
