/*
 * Shows one activity's resource content in a web view inside a fragment that swaps a loading view
 * for its content, with a toolbar, an options menu and a back-press handler. createModel builds
 * the view model from the fragment arguments. onViewCreated then subscribes to the model's url,
 * loading, error, refresh, data, navigation and retry streams through numbered callbacks. The web
 * view is paused, resumed and destroyed along with the fragment, and the binding set in
 * onCreateView must exist before later lifecycle methods dereference it.
 */
package co.zenrivel.zenrivel.activities.details

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.core.view.MenuHost
import androidx.activity.result.contract.ActivityResultContracts
import activity.ActivityResultHandler
import app.activity.ActivityViewModel
import app.activity.BackPressHandler
import app.activity.FragmentMenuProvider
import app.activity.ResourceDetailCallback
import adapters.FunctionObserver
import app.ui.binding.ResourceDetailBinding
import app.factories.CaseInvoker
import listeners.WebViewCallback
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.models.ActivityKey
import co.zenrivel.zenrivel.permissions.PermissionController
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.views.widgets.buttons.BookmarkToggleView
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

class ResourceDetailFragment : LoadingFragment<ResourceDetailBinding, ActivityViewModel>() {

    /**
     * Built with the fragment itself and handed to the web view in onViewCreated to handle the web
     * view's permission requests.
     */
    val permissionManager = PermissionController(this)

    var bookmarkToggle: BookmarkToggleView? = null
    var bookmarkAnimating = false
    /** The bookmark state last shown, read when the menu's toggle is created. */
    var isBookmarked = false
    /**
     * registerForActivityResult must run before the fragment is created, so the launcher is
     * registered in the field initializer rather than in a lifecycle method.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    override fun onLoadingFinished() {
        with(binding!!.rdContainer) {
            // Only a container that is not yet visible fades in; an already visible one skips the
            // animation so repeated calls do not flicker, and visibility is set either way.
            if (visibility != View.VISIBLE) {
                clearAnimation()
                // Fade the content in
                val fadeIn = AlphaAnimation(0f, 1f)
                // A 200 ms fade from fully transparent (0) to opaque (1).
                fadeIn.duration = 200
                startAnimation(fadeIn)
            }
            visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With the fragment as lifecycle owner, the callback is active only while the fragment is
        // started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ResourceDetailBinding.inflate(inflater, container, false).also {
        // Assigned before the view model is initialized, so code running after onCreateView finds
        // a non-null binding.
        binding = it
        initializeViewModel<ActivityViewModel>()
    }.root

    override fun onDestroyView() {
        // Destroyed before the superclass tears the view down, while the binding still holds the
        // web view.
        binding!!.resourceWebView.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the web view's work while the fragment is not in the foreground; onResume undoes
        // this.
        binding!!.resourceWebView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.resourceWebView.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLoadingView(view)

        (binding!!.resourceDetailToolbar.d as BuToolbar).configureDefaults(
            getBaseActivity(),
            true,
            true,
            getString(2132017743)
        ) { CaseInvoker(this, 2)() }

        with(binding!!.resourceWebView) {
            setPermissionRequestManager(permissionManager)
            setBetterWebViewListener(WebViewCallback(this@ResourceDetailFragment, 2))
        }

        setupMenu()

        // Observing with viewLifecycleOwner drops each observer when the view is destroyed, so a
        // recreated view does not receive duplicate callbacks.
        model.url.observe(viewLifecycleOwner, FunctionObserver(ResourceDetailCallback(this, 1), 3))
        model.loading.observe(viewLifecycleOwner, FunctionObserver(ResourceDetailCallback(this, 2), 3))
        model.error.observe(viewLifecycleOwner, FunctionObserver(ResourceDetailCallback(this, 3), 3))
        model.refreshEvents.observe(viewLifecycleOwner, FunctionObserver(ResourceDetailCallback(this, 4), 3))
        model.data.observe(viewLifecycleOwner, FunctionObserver(ResourceDetailCallback(this, 5), 3))
        model.navigation.observe(viewLifecycleOwner, FunctionObserver(ResourceDetailCallback(this, 6), 3))
        model.retryEvents.observe(viewLifecycleOwner, FunctionObserver(ResourceDetailCallback(this, 7), 3))
    }

    override fun createModel(): LifecycleViewModel {
        val args = getArgumentsOrEmpty()
        val keyArgs = getArgumentsOrEmpty()
        // The typed getSerializable overload only exists from API 33
        val key = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            keyArgs.getSerializable("ACTIVITY_KEY", ActivityKey::class.java)
        } else {
            keyArgs.getSerializable("ACTIVITY_KEY") as? ActivityKey
        }
        // The arguments must carry an ActivityKey under ACTIVITY_KEY; if it is absent, key is null
        // and the !! throws NullPointerException.
        return ActivityViewModel(args, key!!)
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(FragmentMenuProvider(this, 0), viewLifecycleOwner)
    }

    override val pageName: PageName? get() = PageName.RESOURCE_CONTENT
}
