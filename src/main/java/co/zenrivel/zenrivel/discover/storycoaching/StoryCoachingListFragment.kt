/*
 * Builds the story coaching list screen and wires it to its view model. onCreateView inflates the
 * binding and initializes the model; onViewCreated then depends on both, so that order must hold.
 * onViewCreated sets up the toolbar and a listener that blends toolbar colors as the app bar
 * scrolls. It also attaches the list adapter, loads the header image and observes the model's
 * pendingEvents and selectedEpisodeId for the view's lifetime. When loading finishes, the progress
 * bar fades out and the content fades in.
 */
package co.zenrivel.zenrivel.discover.storycoaching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.sqlite.db.framework.c_2
import animation.OffsetInterpolator
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.activities.rating.FunctionObserverAdapter
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.ToolbarIconTinter
import co.zenrivel.zenrivel.utils.ViewFader
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.utils.loadImageWithSource
import databinding.StoryCoachingListBinding
import decoration.ListDividerDecoration

class StoryCoachingListFragment :
    LoadingFragment<StoryCoachingListBinding, StoryCoachingListViewModel>() {

    /**
     * The adapter belongs to the fragment, not the view, so the same instance is reattached each
     * time the view is recreated.
     */
    val adapter = StoryCoachingAdapter(StoryCoachingListObserver(this, 0))

    /**
     * One instance is built per fragment and getInsetsListener returns it every time.
     */
    private val contentCallbacks = StoryCoachingListObserver(this, 1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StoryCoachingListBinding.inflate(inflater, container, false).also {
            // The binding and model must exist before the root is returned, because onViewCreated
            // dereferences both with !! and model.
            binding = it
            initializeViewModel<StoryCoachingListViewModel>()
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)

        binding!!.toolbar.configureDefaults(
            activity = getBaseActivity(),
            showHomeAsUp = true,
            title = getString(R.string.story_coaching_list_header),
            onNavigationClick = { c_2(this, 13).invoke() }
        )

        val toolbar = binding!!.toolbar
        val toolbarBackground = binding!!.toolbarBackground
        val toolbarTitleView = binding!!.toolbar.toolbarTitleView
        val appBarLayout = binding!!.appBarLayout
        val interpolator = OffsetInterpolator()
        val context = toolbar.context
        // The icon is tinted once up front, so it already shows the start color before the first
        // offset change reaches the tinter. The !! relies on configureDefaults having set an icon
        // through showHomeAsUp.
        toolbar.navigationIcon!!.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(context, R.color.toolbarStatusTitleColor),
            BlendModeCompat.SRC_ATOP
        )
        // The start color matches the initial icon tint, so the blend begins with no visible jump.
        val startColor = ContextCompat.getColor(context, R.color.toolbarStatusTitleColor)
        val endColor = ContextCompat.getColor(context, R.color.brandPrimary)
        // Blends the toolbar colors as the app bar collapses or expands
        appBarLayout.addOnOffsetChangedListener(
            ToolbarIconTinter(
                interpolator,
                toolbarBackground,
                toolbarTitleView,
                toolbar,
                startColor,
                endColor
            )
        )

        // The adapter is attached before the observers are registered, so the first emitted list
        // already has a target.
        binding!!.recyclerView.adapter = adapter
        binding!!.headerImage.loadImageWithSource(
            "https://assets.example/story-coaching/images/Story_Coaching_Thumbnail.jpg",
            "s+c-image-url",
            ActionDispatcher(14)
        )

        binding!!.recyclerView.addItemDecoration(ListDividerDecoration(requireContext()))
        // The observers are bound to viewLifecycleOwner, so they are removed with the view and are
        // not duplicated when the view is recreated.
        model.pendingEvents.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(StoryCoachingListObserver(this, 2), 18)
        )

        model.selectedEpisodeId.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(StoryCoachingListObserver(this, 3), 18)
        )
    }

    override fun onDestroyView() {
        // Clearing the adapter detaches the fragment-lived adapter from the destroyed
        // RecyclerView. The safe calls cover a binding that is already null.
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
    }

    override fun getInsetsListener() = contentCallbacks

    override fun createModel() = StoryCoachingListViewModel()

    override fun onLoadingFinished() {
        // Loading state is swapped for content by fading the progress bar out and the coordinator
        // layout in.
        ViewFader.fadeOutGone(binding!!.progressBar)
        ViewFader.fadeInVisibleQuick(binding!!.coordinatorLayout)
    }

    override val pageName: PageName? get() = PageName.STORY_COACHING_LANDING
}
