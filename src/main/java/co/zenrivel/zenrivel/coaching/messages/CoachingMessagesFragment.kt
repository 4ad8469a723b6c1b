/*
 * Shows the coaching chat channel list. It inflates the layout, binds its child views by hand,
 * attaches the list adapter and pull-to-refresh, and observes the view model's channel list,
 * navigation events and refreshing flag. onCreateView must run before the other callbacks, because
 * it assigns the binding that onViewCreated reads with binding!!. On resume, if the feature
 * provider allows it, coach assignments are refreshed and conversations are reloaded. The
 * FULL_SCREEN_KEY argument chooses between a configured toolbar and an embedded layout whose
 * toolbar container and empty image are hidden.
 */
package co.zenrivel.zenrivel.coaching.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.activities.rating.FunctionObserverAdapter
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.utils.launchWithErrorLogging
import co.zenrivel.zenrivel.views.widgets.progress.TestableSwipeRefreshLayout
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.common.reflect.v_2
import databinding.CoachingMessagesBinding

class CoachingMessagesFragment : LoadingFragment<CoachingMessagesBinding, CoachingMessagesViewModel>() {

    /**
     * Each call builds a new view model instance; nothing is cached here.
     */
    override fun createModel(): CoachingMessagesViewModel {
        return CoachingMessagesViewModel()
    }

    override val pageName: PageName?
        get() = PageName.COACHING_MESSAGES

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The last argument is false because the fragment manager attaches the returned root
        // itself.
        val root = inflater.inflate(R.layout.fragment_coaching_messages, container, false)

        // Every bound child view is required; a missing one fails with its resource name.
        val recyclerView = J2_2.a(R.id.recyclerView, root) as EmptyViewRecyclerView?
            ?: throw missingView(root, R.id.recyclerView)
        val refreshLayout = J2_2.a(R.id.refreshLayout, root) as TestableSwipeRefreshLayout?
            ?: throw missingView(root, R.id.refreshLayout)
        val emptyImageView = J2_2.a(R.id.emptyImage, root) as ImageView?
            ?: throw missingView(root, R.id.emptyImage)
        // A plain cast, so the layout's root must be a ConstraintLayout or this throws
        // ClassCastException.
        val constraintLayout = root as ConstraintLayout
        val toolbarView = J2_2.a(R.id.included_baricon_bubble_toolbar, root)
            ?: throw missingView(root, R.id.included_baricon_bubble_toolbar)
        val toolbar = v_2.d(toolbarView)
        // The binding is set here and nowhere else in this class, so any later binding!! depends
        // on onCreateView having completed.
        binding = CoachingMessagesBinding(emptyImageView, constraintLayout, refreshLayout, recyclerView, toolbar)

        initializeViewModel<CoachingMessagesViewModel>()

        return root
    }

    override fun onResume() {
        super.onResume()
        val viewModel = model
        // When the provider returns false, resuming leaves the current list untouched.
        if (viewModel.featureProvider.shouldRefreshOnResume()) {
            // The flag is set before the coroutine launches, so the spinner shows even before the
            // refresh starts running.
            viewModel.refreshing.value = true
            viewModel.viewModelScope.launchWithErrorLogging(
                "CoachAssignmentRefresh",
                viewModel.errorLogger,
                ServiceFactory(12)
            ) {
                try {
                    // Assignments are refreshed before conversations are reloaded. The finally
                    // block clears the flag even if either call throws, so a failure cannot leave
                    // the spinner running.
                    viewModel.repository.refreshCoachAssignments()
                    viewModel.store.conversationsObsManager.reloadData()
                } finally {
                    viewModel.refreshing.value = false
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments this reads false, so the embedded layout is the default.
        if (getArgumentsOrEmpty().getBoolean("FULL_SCREEN_KEY")) {
            (binding!!.toolbar.c as FrameLayout).visibility = View.VISIBLE
            (binding!!.toolbar.d as BuToolbar).configureDefaults(
                activity = getBaseActivity(),
                showHomeAsUp = true,
                title = getString(R.string.coaching_messages),
                onNavigationClick = FragmentRefreshAction(this)
            )
            // The debug drawer is set up only in full-screen mode.
            setupDebugDrawer(view)
        } else {
            (binding!!.toolbar.c as FrameLayout).visibility = View.GONE
            // The embedded layout also hides the empty-state image, which the full-screen branch
            // leaves as laid out.
            binding!!.emptyImage.visibility = View.GONE
        }

        // The list starts in the refreshing state, so the spinner shows until the refreshing flag
        // is cleared.
        binding!!.refreshLayout.isRefreshing = true
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is a field created with the fragment, so the same instance is reattached
        // each time the view is recreated.
        binding!!.recyclerView.adapter = messagesAdapter
        binding!!.refreshLayout.setOnRefreshListener(MessagesRefreshListener(this))

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and do
        // not pile up when it is recreated.
        model.channelsLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(ChatEventHandler(this, 1), 4))
        model.navigationEvents.observe(viewLifecycleOwner, FunctionObserverAdapter(ChatEventHandler(this, 2), 4))
        model.refreshing.observe(viewLifecycleOwner, FunctionObserverAdapter(ChatEventHandler(this, 3), 4))
    }

    /**
     * The message carries the full resource name, such as "co.zenrivel.zenrivel:id/recyclerView",
     * rather than the raw integer ID.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * This is built once when the fragment is constructed, and its handler holds a reference back
     * to this fragment.
     */
    internal val messagesAdapter: ChatChannelAdapter = ChatChannelAdapter(ChatEventHandler(this, 0))
}
