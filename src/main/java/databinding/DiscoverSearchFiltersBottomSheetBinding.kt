package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton

/** Binding of the search filter sheet: the apply button, the divider and the filter checkboxes. */
class DiscoverSearchFiltersBottomSheetBinding(
    @JvmField val rootView: NestedScrollView,
    @JvmField val applyButton: RoundedButton,
    @JvmField val divider: View,
    @JvmField val filterContainer: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
