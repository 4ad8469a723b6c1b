/*
 * Base fragment holding a lateinit view binding and a model of type M, obtained through
 * initializeViewModel with this fragment as the ViewModelStoreOwner. Subclasses must set binding
 * and call initializeViewModel before onViewCreated, which observes the model's state and sends
 * each error to handleError.
 */
package co.zenrivel.zenrivel.ui.mvvm

import android.os.Bundle
import android.view.View

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.fragments.BaseFragment
import kotlin.reflect.KClass

abstract class MvvmFragment<B : ViewBinding, M : LifecycleViewModel> : BaseFragment() {
    lateinit var binding: B
    abstract fun createModel(): LifecycleViewModel
    lateinit var model: M

    /** The view model; throws until it is initialized. */
    fun requireModel(): M = model

    fun initializeViewModel(modelClass: KClass<out LifecycleViewModel>) {
        // The lambda returns this fragment, so the fragment's own ViewModelStore scopes the model;
        // NONE mode does no locking on the delegate.
        val ownerDelegate: Lazy<Any> = lazy(LazyThreadSafetyMode.NONE, MvvmFragmentOwnerProvider { this })
        // createModel must return an instance of M, since the result is cast without a check.
        model = lazyModel(modelClass, MvvmFragmentStoreProvider(ownerDelegate), MvvmFragmentExtrasProvider(null, ownerDelegate)) { createModel() as M }
    }

    inline fun <reified VM : LifecycleViewModel> initializeViewModel() = initializeViewModel(VM::class)

    /** Shows the screen's content, or hides it while it loads. */
    fun setContentVisible(visible: Boolean) {
        // INVISIBLE keeps the root's layout space, while GONE would release it.
        binding.root.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Open so that subclasses can replace the long toast; error is a string resource id.
     */
    open fun handleError(@StringRes error: Int) {
        Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        model.state.observe(viewLifecycleOwner) { state ->
            if (!state.loading && !state.lastModified) {
                state.error?.let { handleError(it) }
            }
        }
    }

}
