package co.zenrivel.zenrivel.ui.mvvm

import co.zenrivel.zenrivel.utils.data.RxPageableController

/** Run in the controller's transaction before the first page is stored. */
class LoadingStateUpdate(@JvmField val source: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        (source as RxPageableController<*>).flowableFactory.invoke()
    }
}
