/*
 * Shows the bookmarks from the coach as an activities list built on the base flow fragment. It
 * adds a toolbar with a back action and an empty-state layout. The binding is inflated and the
 * view model is set up in onCreateView, before onViewCreated uses the binding.
 */
package co.zenrivel.zenrivel.home.bookmarks

import co.zenrivel.zenrivel.utils.getBaseActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.activities.BaseActivitiesMvvmFlowFragment
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.utils.baseActivity
import databinding.CoachingBookmarksBinding

class CoachingBookmarksFragment :
    BaseActivitiesMvvmFlowFragment<CoachingBookmarksBinding, CoachingBookmarksViewModel>() {
    override fun createEmptyView(): View {
        // Inflated with activitiesList as the parent, so the view gets that list's layout params,
        // but with attachToRoot false so it is not added to the list.
        val parent = activitiesList
        val inflater = LayoutInflater.from(parent.context)
        return inflater.inflate(
            R.layout.state_coaching_bookmarks_empty,
            parent,
            false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = CoachingBookmarksBinding.inflate(inflater, container, false)
        initializeViewModel<CoachingBookmarksViewModel>()
        return binding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // also runs the block with the binding as it and returns it unchanged, so only the side
        // effects matter here.
        binding.also {
            setupDebugDrawer(it.debugRecyclerView)

            // toolbar is a nested binding, and its own toolbar view is the one configured.
            it.toolbar.toolbar.configureDefaults(
                getBaseActivity(),
                true,
                title = getString(R.string.bookmarks_from_your_coach)
            ) { getBaseActivity().onBackPressed() }
        }
    }

    override fun createModel(): CoachingBookmarksViewModel {
        return CoachingBookmarksViewModel()
    }

    /**
     * The page name comes from the analytics events enum and identifies this screen.
     */
    override val pageName: PageName
        get() = PageName.BOOKMARKED_FROM_YOUR_COACH
}
