/*
 * Shows one coaching type. It builds its view model from serialized arguments in the fragment
 * bundle, then copies each of the view model's LiveData fields onto a view. binding is assigned in
 * onCreateView, and onViewCreated and every observer depend on that order. The progress bar stays
 * up until onLoadingFinished swaps it for the scroll view. Button clicks go to
 * CoachingPlanClickListener, pending events from the view model go to CoachingTypeBinder, and the
 * toolbar's back action pops this screen off the navigation stack.
 */
package co.zenrivel.zenrivel.coaching.plan

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible

import co.zenrivel.zenrivel.utils.loadImageRequest

import app.ui.binding.CoachingTypeBinding

import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.baseActivity
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import androidx.navigation.fragment.findNavController

class CoachingTypeFragment : LoadingFragment<CoachingTypeBinding, CoachingTypeViewModel>() {

    override fun onLoadingFinished() {
        binding!!.progressBar.visibility = View.GONE
        binding!!.scrollView.visibility = View.VISIBLE
    }

    override val pageName: PageName
        get() = PageName.COACHING_TYPE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoachingTypeBinding.inflate(inflater, container, false)
        initializeViewModel<CoachingTypeViewModel>()
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)
        (binding!!.toolbar.d as BuToolbar).configureDefaults(baseActivity, true) {
            popFragment()
        }

        binding!!.button.setOnClickListener(CoachingPlanClickListener(this, 1))

        // Observers use viewLifecycleOwner, so they are removed with the view, and a recreated
        // view registers a fresh set instead of adding to the old ones.
        model.l.observe(viewLifecycleOwner) { binding!!.titleText.text = it.getText(requireContext()) }
        model.m.observe(viewLifecycleOwner) { binding!!.image.loadImageRequest(it) {} }
        model.n.observe(viewLifecycleOwner) { binding!!.labelText.text = it.getText(requireContext()) }
        model.o.observe(viewLifecycleOwner) { binding!!.endDateText.isVisible = it }
        model.p.observe(viewLifecycleOwner) { binding!!.endDateText.text = it.getText(requireContext()) }
        model.q.observe(viewLifecycleOwner) { binding!!.descriptionText.text = it.getText(requireContext()) }
        model.r.observe(viewLifecycleOwner) { binding!!.useCasesContainer.isVisible = it }
        // Clearing the container first makes each new list replace the old rows, so three use
        // cases give exactly three TextViews rather than three more on every emission.
        model.s.observe(viewLifecycleOwner) { useCases ->
            binding!!.useCasesContainer.removeAllViews()
            useCases.forEach { useCase ->
                val item = TextView(requireContext())
                item.text = useCase.getText(requireContext())
                binding!!.useCasesContainer.addView(item)
            }
        }
        model.t.observe(viewLifecycleOwner) { binding!!.disclaimerText.isVisible = it }
        model.u.observe(viewLifecycleOwner) { binding!!.disclaimerText.text = it.getText(requireContext()) }
        model.v.observe(viewLifecycleOwner) { binding!!.button.isVisible = it }
        model.w.observe(viewLifecycleOwner) { binding!!.button.text = it.getText(requireContext()) }
        model.pendingEvent.observe(viewLifecycleOwner, CoachingTypeBinder(this, 8))
    }

    // Builds the view model from the arguments stored in the fragment bundle
    override fun createModel(): LifecycleViewModel {
        val bundle = getArgumentsOrEmpty()
        // The typed getSerializable overload exists only from API 33. Older versions use the
        // untyped call, where as? gives null for a missing key or a wrong type.
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("ARGS_KEY", CoachingTypeArgs::class.java)
        } else {
            bundle.getSerializable("ARGS_KEY") as? CoachingTypeArgs
        }
        // The fragment must be opened with a CoachingTypeArgs under "ARGS_KEY", since args!!
        // throws otherwise.
        return CoachingTypeViewModel(args!!)
    }

    /** Closes this screen and goes back to the one below it. */
    fun popFragment() {
        findNavController().popBackStack()
    }
}
