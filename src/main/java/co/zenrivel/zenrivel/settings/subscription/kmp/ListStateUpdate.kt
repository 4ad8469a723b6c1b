package co.zenrivel.zenrivel.settings.subscription.kmp

import co.zenrivel.zenrivel.utils.data.RxPageableController

/** Hands the merged page list to the controller's consumer, run in its transaction. */
class ListStateUpdate(@JvmField val kind: Int, @JvmField val source: Any?, @JvmField val items: List<Any?>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (source as RxPageableController<Any?>).pagingConfig.invoke(items)
    }
}
