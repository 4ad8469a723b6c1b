package kotlinx.serialization.json.internal

import co.zenrivel.zenrivel.ixvetor.model.ExploreNavigationItem

/** A one-argument callback; [kind] says what it does with [owner]: 3 runs an explore navigation item's click. */
class I_2(@JvmField val owner: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            3 -> {
                val item = owner as ExploreNavigationItem
                item.onClick(item.data)
            }
            else -> throw IllegalArgumentException("Unknown callback kind $kind")
        }
        return Unit
    }
}
