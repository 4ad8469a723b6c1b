package co.zenrivel.zenrivel.settings.subscription.kmp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/** Gives the owner of a view model: [owner] when there is one, else [fragment]. */
class ViewModelOwnerProducer(
    private val owner: ViewModelStoreOwner?,
    private val fragment: Fragment,
    private val kind: Int
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = owner ?: fragment
}
