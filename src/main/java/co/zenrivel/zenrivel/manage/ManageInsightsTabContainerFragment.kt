/*
 * Shows a tab strip linked to a view pager whose pages come from the view model's tab list, and
 * passes tab-selection events into that view model. onCreateView inflates the binding and creates
 * the model, then onViewCreated starts loading and observes both the tab list and the selected
 * index. dispatch either selects a tab at once or stores it in currentTab until tabs exist.
 * onLoadingFinished fades out the progress indicator.
 */
package co.zenrivel.zenrivel.manage

import app.models.EventPayload
import app.models.EventHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.lifecycle.distinctUntilChanged
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.VisibilityAnimationListener
import com.google.android.material.tabs.TabLayoutMediator
import containers.TabContainer
import app.ui.binding.ManageInsightsTabContainerBinding

class ManageInsightsTabContainerFragment : LoadingFragment<ManageInsightsTabContainerBinding, ManageInsightsTabContainerViewModel>(), TabContainer, EventHandler {

    /**
     * Only a visible indicator is faded, so calls after it is hidden do nothing.
     */
    override fun onLoadingFinished() {
        val progressIndicator = binding!!.progressIndicator
        if (progressIndicator.visibility == View.VISIBLE) {
            // Stops any running animation first so the new fade starts from full opacity.
            progressIndicator.clearAnimation()
            // Fade the indicator out before hiding it
            val animation = AlphaAnimation(1.0f, 0.0f)
            // The listener receives the indicator, and nothing else here hides it, so the final
            // visibility change depends on this listener.
            animation.setAnimationListener(VisibilityAnimationListener(0, progressIndicator))
            animation.duration = 200
            progressIndicator.startAnimation(animation)
        }
    }

    override fun dispatch(action: EventPayload) {
        val model = model
        // Any payload other than SelectInsightTabAction is reported through the shared error
        // handler and otherwise ignored.
        val selectAction = action as? SelectInsightTabAction
        val message = "Unexpected action passed $action"
        if (selectAction == null) {
            val exception = UnexpectedNullObjectException(message)
            val stackTrace = exception.stackTrace
            // Drop the top frame so the report points at the caller
            exception.stackTrace = stackTrace.copyOfRange(1, exception.stackTrace.size)
            ResponseDefaults.errorHandler.handleError(message = message, throwable = exception)
            return
        }
        // Loading starts false, so the tabs tell whether the data is in: a loaded list is never
        // empty. Only then is the tab selected right away.
        if (model.tabs.value.orEmpty().isNotEmpty()) {
            model.selectTab(selectAction)
            return
        }
        // Data not loaded yet: keep the selection so it is applied after loading
        model.currentTab = selectAction
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = ManageInsightsTabContainerBinding.inflate(inflater, container, false)
        binding = viewBinding
        // The model must exist before onViewCreated, which Android calls after this method
        // returns, because that method calls loadData.
        initializeViewModel<ManageInsightsTabContainerViewModel>()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.loadData()

        // Setup tabs
        model.tabs.distinctUntilChanged().observe(viewLifecycleOwner) { tabs ->
            val binding = binding!!
            binding.viewPager.adapter = ManageInsightsPagerAdapter(this, tabs)
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.setText(tabs[position].tabTitle)
            }.attach()
        }

        // The emitted value is used directly as the pager position.
        model.selectedTab.observe(viewLifecycleOwner) { index ->
            binding!!.viewPager.currentItem = index
        }
    }

    override fun createModel() = ManageInsightsTabContainerViewModel()
}
