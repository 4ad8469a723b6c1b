/*
 * Supplies CreationExtras for a model lookup. A non-null result from the explicit producer wins,
 * then the owner's default extras, then CreationExtras.Empty.
 */
package co.zenrivel.zenrivel.ui.mvvm

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class MvvmFragmentExtrasProvider(private val `$extrasProducer`: Function0<CreationExtras?>?, private val `$ownerDelegate`: Lazy<Any>) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val default: CreationExtras? = `$extrasProducer`?.invoke()
        // MvvmFragment passes a null producer, so for it this return is never taken.
        if (default != null) return default
        val owner = (`$ownerDelegate`.value as ViewModelStoreOwner)
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }

}
