package app.viewmodel2

import androidx.lifecycle.LifecycleOwner
import token.DerivedToken

/**
 * Holds a single DerivedToken keyed by the LifecycleOwner class.
 */
object ViewModelDelegates {
    val lifecycleOwnerClass =
        DerivedToken(
            LifecycleOwner::class,
        )
}
