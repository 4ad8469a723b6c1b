package co.zenrivel.zenrivel.ui.mvvm

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.fragments.BaseFragment

abstract class MvvmFragment<B : ViewBinding, M : LifecycleViewModel> : BaseFragment() {
    var binding: B? = null
    abstract fun createModel(): M
    /**
     * Must be assigned before onViewCreated, which reads it.
     */
    lateinit var model: M

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Errors go to handleError only when state is neither loading nor lastModified.
        model.state.observe(viewLifecycleOwner) { state ->
            if (!state.loading && !state.lastModified) {
                state.error?.let { handleError(it) }
            }
        }
    }

}
