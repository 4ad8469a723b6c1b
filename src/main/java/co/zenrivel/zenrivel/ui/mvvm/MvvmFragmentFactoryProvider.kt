/*
 * Picks the ViewModelProvider.Factory for a lookup: the owner's default factory when the owner
 * offers one, otherwise the given fragment's default factory.
 */
package co.zenrivel.zenrivel.ui.mvvm

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class MvvmFragmentFactoryProvider(private val `$this_viewModels`: Fragment, private val `$ownerDelegate`: Lazy<Any>) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = (`$ownerDelegate`.value as ViewModelStoreOwner)
        // The fallback applies only when the owner does not implement
        // HasDefaultViewModelProviderFactory; for example, a bare ViewModelStoreOwner gets the
        // fragment's factory.
        return (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
            ?: `$this_viewModels`.defaultViewModelProviderFactory
    }

}
