/*
 * Shows the bookmarks home screen, with a toolbar that has a back action and a list of bookmark
 * categories supplied by the view model. onCreateView inflates the binding and sets up the view
 * model before onViewCreated reads both, so the binding is non-null once the view exists. Each
 * change to the model's filterTypes list is submitted to the adapter. The model's events go to a
 * separate item action handler, and both observers are bound to the view lifecycle.
 */
package co.zenrivel.zenrivel.home.bookmarks

import co.zenrivel.zenrivel.utils.getBaseActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.baseActivity
import databinding.ArtifactViewData

class BookmarksHomeFragment : LoadingFragment<ArtifactViewData, BookmarksViewModel>() {
    override fun createModel(): BookmarksViewModel {
        return BookmarksViewModel()
    }

    override val pageName: PageName
        get() = PageName.BOOKMARKS_HOME

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ArtifactViewData.inflate(inflater, container, false)
        initializeViewModel<BookmarksViewModel>()
        return binding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            setupDebugDrawer(debugRecyclerView)
            toolbar.configureDefaults(
                getBaseActivity(),
                true,
                title = getString(R.string.bookmarks_title)
            ) { getBaseActivity().onBackPressed() }

            val adapter = BookmarkAdapter(BookmarksActionHandler(this@BookmarksHomeFragment))
            artifactRecyclerview.adapter = adapter
            // A recreated view gets a new adapter and a new observer, because the observers stop
            // with the previous view lifecycle.
            model.filterTypes.observe(viewLifecycleOwner, adapter::submitList)

            model.events.observe(
                viewLifecycleOwner,
                BookmarkItemActionHandler(this@BookmarksHomeFragment)
            )
        }
    }
}
