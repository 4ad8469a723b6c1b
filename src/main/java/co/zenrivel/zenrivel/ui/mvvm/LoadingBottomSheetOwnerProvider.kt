/*
 * Turns a producer of Any into a ViewModelStoreOwner producer by casting its result, which throws
 * ClassCastException for any other object.
 */
package co.zenrivel.zenrivel.ui.mvvm

import androidx.lifecycle.ViewModelStoreOwner

internal class LoadingBottomSheetOwnerProvider(private val ownerProducer: Function0<Any>) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }

}
