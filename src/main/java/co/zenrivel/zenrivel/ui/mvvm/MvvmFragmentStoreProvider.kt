/*
 * Returns the ViewModelStore of the owner in the shared lazy delegate, and resolves that owner on
 * the first call.
 */
package co.zenrivel.zenrivel.ui.mvvm

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class MvvmFragmentStoreProvider(private val `$ownerDelegate`: Lazy<Any>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return (`$ownerDelegate`.value as ViewModelStoreOwner).viewModelStore
    }

}
