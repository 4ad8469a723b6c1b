package databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.views.widgets.BetterEditText
import co.zenrivel.zenrivel.views.widgets.IconButton
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView

/** Binding of the search results screen: the search box, the filter button, the results and the toolbar. */
class SearchResultsBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val searchInput: BetterEditText,
    @JvmField val filterButton: IconButton,
    @JvmField val recyclerView: EmptyViewRecyclerView,
    @JvmField val toolbar: Toolbar,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
