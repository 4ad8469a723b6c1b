package co.zenrivel.zenrivel.ui.mvvm

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.views.widgets.dialogs.BaseBottomSheet
import app.pages.PageViewMonitor

/**
 * model is lateinit: it must be set before onViewCreated runs, or reading it there throws.
 */
abstract class LoadingBottomSheet<B : ViewBinding, M : BooleanViewModel> : BaseBottomSheet() {
    var binding: B? = null
    open val pageName: PageName?
        get() = null
    abstract fun createModel(): M
    var pageTracker: PageViewMonitor? = null
    lateinit var model: M

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageName?.let {
            pageTracker = PageViewMonitor(it, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the sheet can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageTracker?.let { viewLifecycleOwner.lifecycle.addObserver(it) }

        // Errors are toasted only after loading ends and when lastModified is false; other states
        // show nothing.
        model.state.observe(viewLifecycleOwner) { state ->
            if (!state.loading && !state.lastModified) {
                state.error?.let {
                    toast(getString(it))
                }
            }
        }
        model.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) startProgress() else stopProgress()
        }
    }

}
