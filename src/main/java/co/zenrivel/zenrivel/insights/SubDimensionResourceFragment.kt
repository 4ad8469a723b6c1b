/*
 * Shows the resources for one dimension or sub-dimension: a title, a score chart, a subtitle and a
 * list backed by SubDimensionResourceAdapter. createModel builds the view model from the
 * serialized details in the arguments. onCreateView inflates the binding, sets up the model,
 * attaches the list and observes the label, score, whole-dimension and item LiveData, while
 * navigation and loading are observed once the view is created. Every observer is a
 * SubDimensionResourceObserver, and its number picks what it updates.
 */
package co.zenrivel.zenrivel.insights

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.SubDimensionResourceBinding
import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import app.lambda.LambdaDispatcher

class SubDimensionResourceFragment : LoadingFragment<SubDimensionResourceBinding, SubDimensionResourceViewModel>() {

    /**
     * Kept as a field so the item observer can reach it through the fragment and replace its
     * items.
     */
    val adapter = SubDimensionResourceAdapter(LambdaDispatcher(this, 6))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = SubDimensionResourceBinding.inflate(inflater, container, false)
        // The model has to exist before the block below reads it.
        initializeViewModel<SubDimensionResourceViewModel>()
        binding!!.title.configureDefaults(getBaseActivity(), true) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding!!.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recycler.adapter = adapter

        with(model) {
            // The second argument selects the observer's branch, which casts the value to the type
            // it expects, so each number must stay paired with the matching LiveData.
            label.observe(viewLifecycleOwner, SubDimensionResourceObserver(this@SubDimensionResourceFragment, 0))
            score.observe(viewLifecycleOwner, SubDimensionResourceObserver(this@SubDimensionResourceFragment, 1))
            wholeDimension.observe(viewLifecycleOwner, SubDimensionResourceObserver(this@SubDimensionResourceFragment, 2))
            subDimensionData.observe(viewLifecycleOwner, SubDimensionResourceObserver(this@SubDimensionResourceFragment, 3))
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)
        with(model) {
            // Kind 4 handles navigation; kind 5 lands in the observer's else branch, which hides
            // the progress view for any loading value, true or false.
            navigationEvents.observe(viewLifecycleOwner, SubDimensionResourceObserver(this@SubDimensionResourceFragment, 4))
            loading.observe(viewLifecycleOwner, SubDimensionResourceObserver(this@SubDimensionResourceFragment, 5))
        }
    }

    override fun createModel(): SubDimensionResourceViewModel {

        val args = getArgumentsOrEmpty()

        // API 33 and later use the typed getSerializable, and older versions use the untyped call
        // with a safe cast; in both paths a missing argument throws at the !!.
        val details = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(
                "sub_dimension_scores",
                InsightsTopTraitsView.TraitTypeSubsectionDetails::class.java
            )!!
        } else {
            @Suppress("DEPRECATION")
            (args.getSerializable("sub_dimension_scores") as? InsightsTopTraitsView.TraitTypeSubsectionDetails)!!
        }

        return SubDimensionResourceViewModel(details)
    }
}
