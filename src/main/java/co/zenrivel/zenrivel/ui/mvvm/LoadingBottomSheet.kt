/*
 * Base bottom sheet that ties a nullable view binding and a model of type M to the sheet's
 * lifecycle. A subclass supplies createModel and must call initializeViewModel before
 * onViewCreated, because that method reads the lateinit model. onCreate builds a page tracker when
 * pageName is non-null, onViewCreated attaches it to the view lifecycle and observes the model's
 * state and loading flag, and onDestroyView clears the binding so no view outlives the view
 * lifecycle.
 */
package co.zenrivel.zenrivel.ui.mvvm

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.views.widgets.dialogs.BaseBottomSheet
import app.pages.PageViewMonitor

abstract class LoadingBottomSheet<B : ViewBinding, M : BooleanViewModel> : BaseBottomSheet() {
    var binding: B? = null
    open val pageName: PageName?
        get() = null
    abstract fun createModel(): LifecycleViewModel
    var pageTracker: PageViewMonitor? = null
    lateinit var model: M

    fun initializeViewModel(modelClass: KClass<out LifecycleViewModel>) {
        // The fragment provider returns this sheet, so the sheet becomes the ViewModelStoreOwner
        // when the delegate is first read; NONE mode does no locking on the delegate.
        val ownerDelegate: Lazy<Any> = lazy(LazyThreadSafetyMode.NONE, LoadingBottomSheetOwnerProvider(LoadingBottomSheetFragmentProvider(this)))
        // The result of createModel is cast to M without a check, so createModel must return an
        // instance of M.
        model = lazyModel(modelClass, LoadingBottomSheetStoreProvider(ownerDelegate), LoadingBottomSheetExtrasProvider(null, ownerDelegate)) { createModel() as M }
    }

    inline fun <reified VM : LifecycleViewModel> initializeViewModel() = initializeViewModel(VM::class)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageName?.let {
            pageTracker = PageViewMonitor(it, true)
        }
    }

    override fun onDestroyView() {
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
        val showLoading = LoadingBottomSheetObserver(this, 0)
        model.loading.observe(viewLifecycleOwner) { loading -> showLoading(loading) }
    }

}
