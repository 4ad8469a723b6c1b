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
import databinding.DiscoverSearchFiltersBottomSheetBinding
import databinding.DiscoverSearchFiltersBottomSheetCategoryBinding
import databinding.DiscoverSearchFiltersBottomSheetCategoryItemBinding

class SearchFiltersBottomSheet : LoadingBottomSheet<DiscoverSearchFiltersBottomSheetBinding, SearchResultsViewModel>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Installed on every dialog this sheet creates, including recreated ones.
            setOnShowListener(ExpandSheetOnShowListener())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Each lookup below sets missingId before checking, so the exception names the first
        // required view that is absent.
        val view = inflater.inflate(2131558439, container, false)
        // Id of the view that is checked next; reported if it is missing
        var missingId = 2131362024
        val applyButton = J2_2.a(2131362024, view) as RoundedButton?
        if (applyButton != null) {
            missingId = 2131362132
            val dividerView = J2_2.a(2131362132, view)
            if (dividerView != null) {
                missingId = 2131362161
                val filtersContainer = J2_2.a(2131362161, view) as LinearLayout?
                if (filtersContainer != null) {
                    missingId = 2131362706
                    if ((J2_2.a(2131362706, view) as LinearLayout?) != null) {
                        val root = view as NestedScrollView
                        binding = DiscoverSearchFiltersBottomSheetBinding(root, applyButton, dividerView, filtersContainer)
                        // Runs only after binding is set, so model exists when onViewCreated
                        // registers its observers.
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
        val sheetBinding = binding!!

        // The sheet is not closed here; it closes when the model emits
        // ApplyFilterOptionsSheetActions.
        sheetBinding.applyButton.setOnClickListener {
            model.applyFilters()
        }

        model.filterItems.observe(viewLifecycleOwner) { result ->
            // remove all previous filter items - START
            val numberOfFilterSections = sheetBinding.filtersContainer.childCount
            // The first two children of filtersContainer are fixed; sections start at index 2.
            // Within a section, child 0 is the title and items start at 1. Removing from the end
            // keeps the remaining indices valid.
            for (index in numberOfFilterSections - 1 downTo 2) {
                val categoryContainer = sheetBinding.filtersContainer.getChildAt(index) as LinearLayout
                val numberOfFilterItems = categoryContainer.childCount

                for (filterIndex in numberOfFilterItems - 1 downTo 1) {
                    categoryContainer.removeViewAt(filterIndex)
                }
            }

            // Removes the emptied sections, e.g. 5 children removes indices 2 to 4; with exactly 2
            // children nothing is removed.
            sheetBinding.filtersContainer.removeViews(2, numberOfFilterSections - 2)
            // remove all previous filter items - END

            result.forEachIndexed { index, categoryItem ->
                val filterBottomSheetCategoryBinding =
                    DiscoverSearchFiltersBottomSheetCategoryBinding.inflate(LayoutInflater.from(context))
                filterBottomSheetCategoryBinding.categoryTitle.text = categoryItem.categoryTitle[index].title
                // Sections are appended after the fixed children, matching the layout the removal
                // above expects on the next emission.
                sheetBinding.filtersContainer.addView(filterBottomSheetCategoryBinding.root)


                categoryItem.items.forEachIndexed { index, filterItem ->
                    val filterBottomSheetItemBinding =
                        DiscoverSearchFiltersBottomSheetCategoryItemBinding.inflate(LayoutInflater.from(context))
                    filterBottomSheetItemBinding.searchCategoryItem.attachFilterItem(filterItem)
                    filterBottomSheetCategoryBinding.root.addView(filterBottomSheetItemBinding.root)
                }
            }

        }

        // Only ApplyFilterOptionsSheetActions closes the sheet; other events are ignored here.
        model.events.observe(viewLifecycleOwner) { searchResultEvent ->
            when (searchResultEvent) {
                is SearchFilterContainerEvent.ApplyFilterOptionsSheetActions -> {
                    dismiss()
                }
                else -> {}
            }
        }
    }

    override fun createModel(): SearchResultsViewModel {
        val args = AppExtensions.argumentsOrEmpty(this)
        // Filter options must be passed under "FILTER_OPTIONS_KEY"; if they are missing or of
        // another type, the !! throws.
        val filterOptions: SearchFilterOptions = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("FILTER_OPTIONS_KEY", SearchFilterOptions::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>("FILTER_OPTIONS_KEY") as? SearchFilterOptions
        })!!

        return SearchResultsViewModel(filterOptions)
    }
}
