/*
 * Acts as a zero-argument factory. Each call reads the store from the produced owner and the
 * creation extras from fragment, then hands them, with AiCoachingViewModel::class, the R3_2.b
 * scope and dependencyFactory, to k2_2.d and returns its result untyped.
 */
package co.zenrivel.zenrivel.coaching.ai

import co.zenrivel.zenrivel.DependencyFactory
import co.zenrivel.zenrivel.shared.viewmodels.AiCoachingViewModel
import com.google.android.gms.internal.mlkit_vision_common.R3_2
import com.google.android.gms.internal.mlkit_vision_common.k2_2
import co.zenrivel.zenrivel.settings.subscription.kmp.ViewModelOwnerProducer

/**
 * Creates the AiCoachingViewModel from the owner's view model store, using the
 * fragment's default creation extras and dependency scope.
 */
class AiCoachingViewModelProvider(
    val fragment: AiCoachingFragment,
    val ownerProducer: ViewModelOwnerProducer,
    val dependencyFactory: DependencyFactory,
) : () -> Any? {
    override fun invoke(): Any? {
        // The produced owner must be an AiCoachingFragment or the cast throws, and it need not be
        // the same instance as fragment.
        val viewModelStore = (ownerProducer() as AiCoachingFragment).viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        val scope = R3_2.b(fragment)
        return k2_2.d(
            AiCoachingViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            scope,
            dependencyFactory,
        )
    }
}
