/*
 * Shows the insights screen. onCreateView inflates the binding and sets up the view model, and
 * onViewCreated then configures the toolbar and the scroll feedback and starts observing.
 * onViewCreated reads both binding and model, so it relies on onCreateView having run first. Every
 * state emission and every event from the model is handed to a newly built InsightsMboCallback.
 */
package co.zenrivel.zenrivel.insights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.MvvmFragment
import co.zenrivel.zenrivel.utils.baseActivity
import app.ui.binding.InsightsMboBinding

class InsightsMboFragment : MvvmFragment<InsightsMboBinding, InsightsMboViewModel>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here, before initializeViewModel runs and before onViewCreated
        // reads binding.toolbar and binding.scrollView.
        binding = InsightsMboBinding.inflate(inflater, container, false)
        initializeViewModel<InsightsMboViewModel>()
        return binding.root
    }

    override fun createModel(): LifecycleViewModel {
        return InsightsMboViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigation action finishes the whole host activity instead of only leaving this
        // fragment.
        binding.toolbar.configureDefaults(baseActivity, true) {
            requireActivity().finish()
        }
        binding.toolbar.setTitleString(getString(R.string.insights))

        // The toolbar looks selected only after the content scrolls, so scrollY 0 at the top
        // clears it and scrollY 12 sets it.
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.toolbar.isSelected = scrollY > 0
        }

        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and do not pile up when the view is created again.
        model.liveData.observe(viewLifecycleOwner) { onUiStateChanged(it) }
        model.events.observe(viewLifecycleOwner) { onAction(it) }
    }

    /**
     * A new callback object is built for each emission, with 0 passed for a state change and 1 for
     * an event.
     */
    private fun onUiStateChanged(uiState: InsightsMobDto) = InsightsMboCallback(this, 0).invoke(uiState)

    private fun onAction(action: InsightsEvent) = InsightsMboCallback(this, 1).invoke(action)
}
