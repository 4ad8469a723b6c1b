/*
 * Fragment base that adds page tracking and a full-screen progress indicator on top of
 * MvvmFragment's model and error handling. onCreate makes the tracker when pageName is non-null.
 * onViewCreated attaches the tracker to the view lifecycle and mirrors the model's loading flag
 * into the hosting base activity's showLoading.
 */
package co.zenrivel.zenrivel.ui.mvvm

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.manage.plans.plan.PlanFragment
import app.pages.PageViewMonitor
import co.zenrivel.zenrivel.utils.getBaseActivity

abstract class LoadingFragment<B : ViewBinding, M : BooleanViewModel> : MvvmFragment<B, M>() {
    open val pageName: PageName?
        get() = null
    var pageTracker: PageViewMonitor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageName?.let {
            // The second argument is false only when this fragment is a PlanFragment, and true for
            // every other subclass.
            pageTracker = PageViewMonitor(it, (this is PlanFragment).not())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageTracker?.let { viewLifecycleOwner.lifecycle.addObserver(it) }

        model.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                showFullScreenProgress()
            } else {
                hideFullScreenProgress()
            }
            // Runs when loading turns false, after the progress view is updated.
            if (!loading) onLoadingFinished()
        }
    }

    /**
     * No-op hook that runs on every false value observed, not only on a true-to-false change, so
     * an override may run more than once.
     */
    open fun onLoadingFinished() {
    }

    /** Brings the full-screen progress in line with the model's current loading state. */
    fun setupLoadingView(view: View) =
        if (model.loading.value == true) showFullScreenProgress() else hideFullScreenProgress()

    fun showFullScreenProgress() = getBaseActivity().showLoading(true)

    fun hideFullScreenProgress() = getBaseActivity().showLoading(false)
}
