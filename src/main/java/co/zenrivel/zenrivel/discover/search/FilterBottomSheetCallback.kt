/*
 * Keeps the filter sheet's checkboxes in step with the model's filter list, and hands the chosen
 * options back when the sheet closes. The first update inflates one checkbox per filter, tagged
 * with the filter's id. Each later update finds every checkbox by its tag and sets its checked
 * state. The result goes to the fragment manager the sheet was shown on, under the request key
 * that manager's listener watches.
 */
package co.zenrivel.zenrivel.discover.search

import android.widget.CheckBox
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.setFragmentResult
import co.zenrivel.zenrivel.R

internal fun SearchFiltersBottomSheet.onGrowthFocusAreaFiltersUpdated(growthFocusAreaFilters: List<GrowthFocusAreaFilter>) {
    // Checkboxes are built only while the container is empty, so repeated updates never add
    // duplicates; a filter first appearing in a later list gets no checkbox.
    if (binding!!.filterContainer.childCount == 0) {
        growthFocusAreaFilters.forEach {
            val checkbox = layoutInflater.inflate(R.layout.item_bottom_sheet_checkbox, binding!!.filterContainer, false) as CheckBox
            checkbox.tag = it.id
            checkbox.text = it.displayName
            checkbox.setOnCheckedChangeListener { button, isChecked ->
                model.filterUpdated(it.withEnabled(enabled = isChecked))
            }

            binding!!.filterContainer.addView(
                checkbox,
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    growthFocusAreaFilters.forEach { filter ->
        val checkbox = binding!!.filterContainer.children
            .map { it as? CheckBox }
            .firstOrNull { it != null && it.tag == filter.id }
        // setChecked calls the change listener only when the value differs, so syncing an
        // unchanged state does not call filterUpdated again.
        checkbox?.isChecked = filter.enabled
    }
}

/**
 * Both key strings must match the ones SearchResultsFragment registers and reads; dismiss runs
 * only after the result is set.
 */
internal fun SearchFiltersBottomSheet.onDismissWithFilterChange(returnWithUpdatedFilter: ReturnWithUpdatedFilter) =
    setFragmentResult(
        "FILTER_REQUEST_KEY",
        bundleOf("FILTER_OPTIONS_KEY" to returnWithUpdatedFilter.options)
    ).also { dismiss() }
