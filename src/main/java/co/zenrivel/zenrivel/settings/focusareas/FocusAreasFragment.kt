/*
 * Screen for choosing focus areas and saving the choice, with its list, save button and navigation
 * driven by the view model's observable state. onCreateView inflates the binding and initializes
 * the view model before onViewCreated, which relies on both. Loaded items go to a
 * FocusAreasLambda, hasSelection enables saving, isSaving shows progress on the save button, and
 * any value from events closes the screen.
 */
package co.zenrivel.zenrivel.settings.focusareas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.requireBaseActivity
import app.ui.binding.FocusAreasBinding

class FocusAreasFragment : LoadingFragment<FocusAreasBinding, FocusAreasViewModel>() {

    // Analytics
    override val pageName: PageName
        get() = PageName.FOCUS_AREAS_EDIT

    lateinit var focusAreasAdapter: FocusAreasAdapter

    // UI Setup
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FocusAreasBinding.inflate(inflater, container, false)
        // Stored so that onViewCreated and the observers can reach the views through binding.
        this.binding = binding
        initializeViewModel<FocusAreasViewModel>()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar
        binding!!.toolbar.configureDefaults(requireBaseActivity(), true) {
            findNavController().navigateUp()
        }

        // Setup
        focusAreasAdapter = FocusAreasAdapter(FocusAreasLambda(this, 0))

        val layoutManager = LinearLayoutManager(context)
        binding!!.focusAreas.adapter = focusAreasAdapter
        binding!!.focusAreas.layoutManager = layoutManager
        binding!!.save.setOnClickListener { saveFocusAreas() }

        // ViewModel
        model.events.observe(viewLifecycleOwner) {
            onSaveFocusAreasSuccess()
        }

        model.focusAreas.observe(viewLifecycleOwner) {
            FocusAreasLambda(this, 2).invoke(it)
        }

        // Save stays enabled only while the view model reports a selection.
        model.hasSelection.observe(viewLifecycleOwner) {
            binding!!.save.isEnabled = it
        }

        model.isSaving.observe(viewLifecycleOwner) { saving ->
            binding!!.save.setInProgress(saving)
        }
    }

    override fun createModel(): LifecycleViewModel = FocusAreasViewModel()

    private fun onSaveFocusAreasSuccess() {
        requireActivity().onBackPressed()
    }

    // Actions
    private fun togglePlan(focusArea: FocusAreaItem) {
        FocusAreasLambda(this, 0).invoke(focusArea)
    }

    private fun saveFocusAreas() {
        model.onSave()
    }
}
