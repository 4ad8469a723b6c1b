package app.viewmodel2

import androidx.lifecycle.n0_2
import token.DerivedToken

/**
 * Holds a single DerivedToken keyed by the n0_2 class.
 */
object ViewModelDelegates {
    val lifecycleOwnerClass =
        DerivedToken(
            n0_2::class,
        )
}
