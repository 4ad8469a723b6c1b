package co.zenrivel.zenrivel.insights

import co.zenrivel.zenrivel.discover.CardItem
import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.NavigationPath

/**
 * Variant 0 passes a clicked card's navigation path to the callback; any other variant
 * maps the deep link (second argument) to a [NavigationPath] through the callback.
 */
class CardNavigationFunction(private val callback: (Any?) -> Any?, private val variant: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Variant 0 ignores p2 and returns Unit; other variants ignore p1. A wrong argument type
        // throws ClassCastException.
        return when (variant) {
            0 -> {
                callback((p1 as CardItem).getNavigationPath())
                Unit
            }
            else -> callback(p2 as DeepLinkUri) as NavigationPath
        }
    }
}
