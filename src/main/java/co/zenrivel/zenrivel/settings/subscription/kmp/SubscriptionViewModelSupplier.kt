/*
 * Supplies, when invoked, either the subscription view model or a fragment, depending on the
 * variant number. Variant 0 takes the view model store from the fragment that owner produces, but
 * takes the creation extras and the scope from fragment. It passes all three, together with
 * SubscriptionKmpViewModel's class, to k2_2.d. Any other variant returns fragment, or owner as an
 * MvvmFragment when fragment is null.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp

import androidx.fragment.app.Fragment

import co.zenrivel.zenrivel.shared.viewmodels.SubscriptionKmpViewModel
import co.zenrivel.zenrivel.ui.mvvm.MvvmFragment

import com.google.android.gms.internal.mlkit_vision_common.R3_2
import com.google.android.gms.internal.mlkit_vision_common.k2_2

/**
 * Supplies the subscription view model (variant 0) or the owning fragment (any other variant).
 */
class SubscriptionViewModelSupplier(
    private val fragment: Fragment?,
    private val owner: Any?,
    private val variant: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                // The owner is the producer of the fragment that holds the view model store
                @Suppress("UNCHECKED_CAST")
                val ownerFragment = (owner as () -> Any?).invoke() as SubscriptionKmpFragment
                val externalsViewModelStore = ownerFragment.viewModelStore
                val hostFragment = fragment as SubscriptionKmpFragment
                val extras = hostFragment.defaultViewModelCreationExtras
                val scope = R3_2.b(hostFragment)
                return k2_2.d(
                    SubscriptionKmpViewModel::class,
                    externalsViewModelStore,
                    extras,
                    scope,
                    null,
                )
            }
            else -> {
                // The as cast binds tighter than ?:, so it applies only to owner. A non-null
                // fragment is returned as it is, and a null fragment together with an owner that
                // is not an MvvmFragment throws.
                return fragment ?: owner as MvvmFragment<*, *>
            }
        }
    }
}
