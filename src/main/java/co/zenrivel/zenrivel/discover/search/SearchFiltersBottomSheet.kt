/*
 * Bottom sheet for search filters, whose dialog gets an ExpandSheetOnShowListener. onCreateView
 * inflates the layout, checks four required children in order, builds the binding from three of
 * them and then calls initializeViewModel. createModel builds the SearchResultsViewModel from the
 * FilterOptions that newInstance puts in the arguments. onViewCreated routes apply clicks through
 * ClickDispatcher, passes filterItems updates to onGrowthFocusAreaFiltersUpdated and reacts only
 * to ReturnWithUpdatedFilter events.
 */
package co.zenrivel.zenrivel.discover.search

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import co.zenrivel.zenrivel.ui.mvvm.LoadingBottomSheet
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import adapters.ClickDispatcher
import androidx.core.os.bundleOf
import databinding.DiscoverSearchFiltersBottomSheetBinding

class SearchFiltersBottomSheet : LoadingBottomSheet<DiscoverSearchFiltersBottomSheetBinding, SearchResultsViewModel>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Set on the dialog the base class returns, so it runs whenever that dialog is shown.
            setOnShowListener(ExpandSheetOnShowListener())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558439, container, false)
        // Id of the view that is checked next; reported if it is missing
        var missingId = 2131362024
        // Before each nested check, missingId is set to that check's id, so the exception names
        // the first required view that came back null. For example, a null third result reports
        // the third id.
        val applyButton = J2_2.a(2131362024, view) as RoundedButton?
        if (applyButton != null) {
            missingId = 2131362132
            val dividerView = J2_2.a(2131362132, view)
            if (dividerView != null) {
                missingId = 2131362161
                val filtersContainer = J2_2.a(2131362161, view) as LinearLayout?
                if (filtersContainer != null) {
                    missingId = 2131362706
                    // This fourth result is only tested for presence and is not passed to the
                    // binding.
                    if ((J2_2.a(2131362706, view) as LinearLayout?) != null) {
                        val root = view as NestedScrollView
                        // The binding is set before returning the root, so onViewCreated can rely
                        // on it.
                        binding = DiscoverSearchFiltersBottomSheetBinding(root, applyButton, dividerView, filtersContainer)
                        initializeViewModel<SearchResultsViewModel>()
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs only after onCreateView returned, which it does only after setting
        // binding, so this !! holds.
        val sheetBinding = binding!!

        // The sheet is not closed here; it closes when the model emits ReturnWithUpdatedFilter.
        sheetBinding.applyButton.setOnClickListener(ClickDispatcher(this, 21))

        // Observers bound to viewLifecycleOwner stop when the view is destroyed, so a recreated
        // view does not stack duplicate observers.
        model.filterItems.observe(viewLifecycleOwner) { result ->
            onGrowthFocusAreaFiltersUpdated(result)
        }

        // Only ReturnWithUpdatedFilter closes the sheet; other events are ignored here.
        model.events.observe(viewLifecycleOwner) { searchResultEvent ->
            when (searchResultEvent) {
                is ReturnWithUpdatedFilter -> onDismissWithFilterChange(searchResultEvent)
                else -> {}
            }
        }
    }

    override fun createModel(): SearchResultsViewModel {
        val args = AppExtensions.argumentsOrEmpty(this)
        // A missing or wrong-typed value yields null on both version paths and throws at the !!
        // below.
        val filterOptions: FilterOptions = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("FILTER_OPTIONS_KEY", FilterOptions::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>("FILTER_OPTIONS_KEY") as? FilterOptions
        })!!

        // Each sheet's model gets the options from that sheet's own arguments.
        return SearchResultsViewModel(filterOptions)
    }

    companion object {
        /** The sheet for these options; they travel in the arguments, so a recreated sheet keeps them. */
        fun newInstance(options: FilterOptions) = SearchFiltersBottomSheet().apply {
            // The key must match the one read in createModel, or createModel throws.
            arguments = bundleOf("FILTER_OPTIONS_KEY" to options)
        }
    }
}
