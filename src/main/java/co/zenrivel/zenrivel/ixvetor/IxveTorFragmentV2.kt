/*
 * Shows a two-column feed in a fragment that builds its view model, binds the layout and wires the
 * list, pull-to-refresh and scroll listeners. onCreateView must run first: it stores the binding
 * and initializes the view model that onViewCreated then reads. onViewCreated chains the kept main
 * adapter with a history adapter and sends each LiveData stream from the view model to navigation,
 * dialogs or the list through small handler objects. A permission launcher registered at
 * construction backs the notification permission flow that the host interface asks for.
 */
package co.zenrivel.zenrivel.ixvetor

import adapters.FunctionObserver
import app.contact.LambdaDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.UiHelpers
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import co.zenrivel.zenrivel.LaunchProfile
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.navigate
import co.zenrivel.zenrivel.permissions.PermissionRequester
import co.zenrivel.zenrivel.permissions.PermissionRequestFactory
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.views.widgets.dialogs.NotificationPermissionBottomSheet
import databinding.AsyncCoachingFragmentBinding
import ixvetor.IxveTorAdapter as AsyncCoachingMainAdapter
import permission.PermissionRequesterHost

class IxveTorFragmentV2 : LoadingFragment<AsyncCoachingFragmentBinding, IxveTorViewModelV2>(),
    PermissionRequesterHost {

    // create a new VM
    override fun createModel(): IxveTorViewModelV2 {
        return IxveTorViewModelV2()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AsyncCoachingFragmentBinding.inflate(inflater, container, false)
            .also {
                // The binding is stored before the view model is initialized, since everything in
                // onViewCreated reaches the views through it.
                binding = it
                initializeViewModel<IxveTorViewModelV2>()
                it.rvIxveTorFeed.setHasFixedSize(true)
                it.rvIxveTorFeed.isNestedScrollingEnabled = false
                it.srl.containsHorizontalScrolling = true
            }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter field lives as long as the fragment, not the view, so a view rebuilt from
        // the back stack reuses the existing adapter instead of replacing it.
        if (!::acMainAdapter.isInitialized) {
            acMainAdapter = AsyncCoachingMainAdapter()
        }

        val gl = GridLayoutManager(requireContext(), 2)
        // Each position's column span comes from ArtifactSpanSizeLookup; any span it returns must
        // lie between 1 and 2, the grid's column count.
        gl.spanSizeLookup = ArtifactSpanSizeLookup(this)

        binding!!.rvIxveTorFeed.layoutManager = gl
        binding!!.srl.setOnRefreshListener(IxveTorRefreshListener(this))

        val acAdapter = IxveTorAdapter(
            IxveTorAdapter.AdapterType.HISTORY,
            model::onArtifactClicked,
            model::onArtifactSelected
        )

        // Main adapter rows come first, then history rows, in one scrolling list.
        val adapter = ConcatAdapter(acMainAdapter, acAdapter)
        binding!!.rvIxveTorFeed.adapter = adapter

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not doubled when it is recreated.
        model.feedState.observe(viewLifecycleOwner) { LambdaDispatcher(10, this, acAdapter)(it) }
        model.toolbar.observe(viewLifecycleOwner) { IxveTorActionHandler(this, 2)(it) }
        model.screenEvents.observe(viewLifecycleOwner) { IxveTorActionHandler(this, 0)(it) }
        model.openNotificationPermissionActivity
            .observe(viewLifecycleOwner, NotificationPermissionObserver(this))
        model.showErrorDialogEvent.observe(
            viewLifecycleOwner,
            FunctionObserver({ IxveTorActionHandler(this, 0)(ShowUnavailableAction) }, 0)
        )
        // The Bookmarks tile opens the bookmarks screen, a tapped message opens its path (or the
        // not-available sheet when the app can't show it), a tapped failed upload offers a retry and
        // the toolbar's avatar (ContentStateAction 0) opens Settings, as Home's header avatar does;
        // the coaching and insights states are also set on load, so they open nothing here.
        model.uiState.observe(viewLifecycleOwner) {
            when (it) {
                BookmarksLoadedState -> findNavController().navigate(R.id.bookmarks_home_fragment, null, navOptions { UiHelpers.applyNavAnimations(this) })
                // Throws if this fragment has no parent or if the parent is not a MainFragment.
                ContentLoadingState -> (requireParentFragment() as MainFragment).navigate(LaunchProfile.instance)
                is NavigationPathState -> IxveTorActionHandler(this, 0)(LaunchNavPath(it.path))
                UnsupportedArtifactState -> IxveTorActionHandler(this, 0)(ShowUnavailableAction)
                is ArtifactSelectedState -> IxveTorActionHandler(this, 0)(ShowRetryUploadFailureDialog(it.entityId))
                else -> {}
            }
        }

        // A dialog restored by the child fragment manager after recreation is a new instance
        // without the retry and discard callbacks, so they are attached again here.
        val retryUploadDialog: RetryUploadDialog? =
            childFragmentManager.findFragmentByTag("RETRY_UPLOAD_DIALOG_TAG") as RetryUploadDialog?
        retryUploadDialog?.let { setupRetryDialogListener(it) }

        binding!!.etlToolbar.imgToolbarBack.visibility = View.GONE

        binding!!.rvIxveTorFeed.setOnScrollChangeListener(IxveTorScrollListener(this))
    }

    val lazyLoader by lazy(IxveTorAction(this, 0))
    /**
     * Built as a property initializer so registerForActivityResult runs while the fragment is
     * being created, before it starts, as the Activity Result API requires; the permission result
     * goes to IxveTorRefreshListener.
     */
    val permissionRequester: PermissionRequester =
        PermissionRequestFactory.factory(
            this,
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                IxveTorRefreshListener(this)
            ),
            NotificationPermissionBottomSheet.notificationPermission,
            null
        )

    lateinit var acMainAdapter: AsyncCoachingMainAdapter

    override val pageName: PageName
        get() = PageName.ASYNC_COACHING_FEED

    /**
     * Returns the single requester created with the fragment, not a new one per call.
     */
    override fun notificationPermissionRequester(): PermissionRequester {
        return this.permissionRequester
    }

    internal fun setupRetryDialogListener(dialog: RetryUploadDialog) {
        // Both callbacks forward to the view model's handlers, so the dialog holds no upload logic
        // of its own.
        dialog.onRetryUpload = model::retryUploadClicked
        dialog.onDiscardUpload = model::discardUploadClicked
    }
}
