/*
 * Base dialog that ties a nullable view binding and a model of type M to the dialog's lifecycle,
 * in the same way as the bottom sheet variant. Unlike that variant, onCreate stays open here and
 * onDestroyView is final. A subclass must call initializeViewModel before onViewCreated reads the
 * lateinit model, and onDestroyView nulls the binding.
 */
package co.zenrivel.zenrivel.ui.mvvm

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.views.widgets.dialogs.BaseDialog
import app.pages.PageViewMonitor

abstract class LoadingDialog<B : ViewBinding, M : BooleanViewModel> : BaseDialog() {
    var binding: B? = null
    open val pageName: PageName?
        get() = null
    abstract fun createModel(): LifecycleViewModel
    var pageTracker: PageViewMonitor? = null
    lateinit var model: M

    fun initializeViewModel(modelClass: KClass<out LifecycleViewModel>) {
        // The fragment provider returns this dialog, so the dialog becomes the ViewModelStoreOwner
        // when the delegate is first read; NONE mode does no locking.
        val ownerDelegate: Lazy<Any> = lazy(LazyThreadSafetyMode.NONE, LoadingDialogOwnerProvider(LoadingDialogFragmentProvider(this)))
        // createModel must return an instance of M, because its result is cast without a check.
        model = lazyModel(modelClass, LoadingDialogStoreProvider(ownerDelegate), LoadingDialogExtrasProvider(null, ownerDelegate)) { createModel() as M }
    }

    inline fun <reified VM : LifecycleViewModel> initializeViewModel() = initializeViewModel(VM::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageName?.let {
            pageTracker = PageViewMonitor(it, true)
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageTracker?.let { viewLifecycleOwner.lifecycle.addObserver(it) }

        model.state.observe(viewLifecycleOwner) { state ->
            if (!state.loading && !state.lastModified) {
                state.error?.let {
                    toast(getString(it))
                }
            }
        }
        val showLoading = LoadingDialogObserver(this, 0)
        model.loading.observe(viewLifecycleOwner) { loading -> showLoading(loading) }
    }

}
