/*
 * Builds view models for several fragment types, choosing the path by the kind number given at
 * construction rather than by the requested class.
 */
package co.zenrivel.zenrivel.assessments.micro

import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.zenrivel.zenrivel.ui.mvvm.LoadingBottomSheet
import co.zenrivel.zenrivel.ui.mvvm.LoadingDialog
import co.zenrivel.zenrivel.ui.mvvm.MvvmFragment
import co.zenrivel.zenrivel.utils.requireArgs

class MicroAssessmentViewModelFactory(private val fragment: Fragment, private val kind: Int) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            0 -> {
                val bundle = (fragment as MicroAssessmentBottomSheet).requireArgs()
                // On API 33 and up the typed getSerializable is used; older versions cast with
                // as?, which yields null on a type mismatch.
                val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("ARGS_KEY", MicroAssessmentArgs::class.java)
                } else {
                    bundle.getSerializable("ARGS_KEY") as? MicroAssessmentArgs
                }
                // A missing or mistyped ARGS_KEY entry leaves args null, so this throws.
                MicroAssessmentViewModel(args!!) as T
            }
            // Kinds 1, 2 and any other value hand creation to the fragment's own createModel, and
            // a fragment of the wrong type fails the cast.
            1 -> (fragment as LoadingBottomSheet<*, *>).createModel() as T
            2 -> (fragment as LoadingDialog<*, *>).createModel() as T
            else -> (fragment as MvvmFragment<*, *>).createModel() as T
        }
    }
}
