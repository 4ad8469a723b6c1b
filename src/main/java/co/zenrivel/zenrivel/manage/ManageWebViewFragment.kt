/*
 * Hosts a BetterWebView that loads the URL passed under URL_KEY, and leaves the subflow through
 * sendSubflowRequest. The binding is built once in onCreateView and cleared only in onDestroy, so
 * the loaded page outlives re-creation of the view. Pause, resume and hidden changes are passed on
 * to the web view. Back presses, the toolbar back control and a close-flow message from the page
 * all end in sendSubflowRequest, and the back paths first step back through web history. The
 * optional toolbar loads the current user's avatar off the main thread.
 */
package co.zenrivel.zenrivel.manage

import app.models.EventHandler
import app.models.EventPayload
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.camera.camera2.internal.a0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.coroutineScope
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.permissions.PermissionController
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.finishIfNotHandled
import co.zenrivel.zenrivel.utils.launchWithErrorLogging
import co.zenrivel.zenrivel.utils.loadImageRequest
import co.zenrivel.zenrivel.utils.requireArgs
import co.zenrivel.zenrivel.utils.setFragmentResult
import co.zenrivel.zenrivel.views.widgets.BETTER_WEB_VIEW_POST_MESSAGE_LISTENER_KEY_ON_CLOSE_FLOW
import co.zenrivel.zenrivel.views.widgets.BaseWebView
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import co.zenrivel.zenrivel.views.widgets.IconButton
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.common.reflect.v_2
import coroutines.AppCoroutines
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.withContext
import coil3.request.error
import coil3.request.placeholder
import views.setClickAction

class ManageWebViewFragment : BaseFragment(), EventHandler {

    var binding: v_2? = null
    val deepLinkParser = NavigationPathResolver()
    private lateinit var initialUrl: String

    private val permissionRequestManager = PermissionController(this)

    companion object {
        // Publishes an empty result under a key built from the URL argument, then calls
        // finishIfNotHandled with the nav controller and activity. For example, URL "x" gives
        // "SUBFLOW-REQUEST:x", so only a listener for that exact URL receives it. A missing
        // URL_KEY throws.
        fun sendSubflowRequest(fragment: ManageWebViewFragment) {
            val subflowRequest = fragment.requireArgs().getString("URL_KEY")!!
            val requestKey = "SUBFLOW-REQUEST:$subflowRequest"
            val result = Bundle()
            fragment.setFragmentResult(requestKey, result)

            val controller = fragment.findNavController()
            val activity = fragment.requireActivity()
            controller.finishIfNotHandled(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null saved state means this instance was recreated; only a warning is logged, and
        // the page is then loaded from the arguments again.
        if (savedInstanceState != null) {
            val message = "For some reasons we are restoring ManageWebViewFragment from savedInstanceState. If we see a lot of these we should make improvements to maintain WebView state better."
            errorLogger.warn("ManageWebViewFragment:RestoredFromSavedState", message, false)
        }

        // The callback is registered with this fragment as its owner, so it only intercepts back
        // presses while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val webView = binding?.e as BetterWebView?
                if (webView != null && webView.canGoBack()) {
                    webView.goBack()
                } else {
                    sendSubflowRequest(this@ManageWebViewFragment)
                }
            }
        })

        // The URL is read here so that onCreateView can load it; a missing URL_KEY throws.
        initialUrl = requireArgs().getString("URL_KEY")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is cleared only in onDestroy here, so a view created again for the same
        // instance returns the existing layout and keeps the loaded page instead of inflating
        // again.
        val result = binding?.c as ConstraintLayout?
        if (result != null) return result

        val view = inflater.inflate(R.layout.home_fragment, container, false)
        // missingId records which required lookup failed. It starts as the first ID and switches
        // to the second only after the first lookup succeeds, so the exception names the first
        // absent view.
        var missingId = 2131363016
        val toolbarView = J2_2.a(2131363016, view)
        if (toolbarView != null) {
            val headerBinding = a0_2.i(toolbarView)
            val layout = view as ConstraintLayout
            val webView = J2_2.a(2131364324, view) as BetterWebView?
            if (webView != null) {
                binding = v_2(layout, 9, headerBinding, webView)
                // The page is loaded only when the binding is first built.
                webView.load(initialUrl)
                return layout
            }
            missingId = 2131364324
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The web view is destroyed before the binding is dropped, because nothing holds it
     * afterwards.
     */
    override fun onDestroy() {
        (binding?.e as BetterWebView?)?.destroy()
        binding = null
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Ask the web content to refresh itself when the fragment is shown again.
        if (hidden) return

        // This runs only when the fragment is shown again, and binding!! assumes the view exists.
        // The message is posted inside the page, so the web content must listen for the
        // 'subflow-refresh' name.
        val betterWebView = binding!!.e as BetterWebView
        val baseWebView = betterWebView.binding.webView as BaseWebView
        val event = "window.postMessage({ name: 'subflow-refresh' });"
        baseWebView.evaluateJavascript(event, null)
    }

    /**
     * Every dispatched event is ignored.
     */
    override fun dispatch(action: EventPayload) {}

    /**
     * The web view pauses and resumes along with the fragment. Both calls rely on the binding
     * being set between onCreateView and onDestroy.
     */
    override fun onPause() {
        super.onPause()
        (binding!!.e as BetterWebView).pause()
    }

    override fun onResume() {
        super.onResume()
        (binding!!.e as BetterWebView).resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.e as BetterWebView).setPermissionRequestManager(permissionRequestManager)

        (binding!!.e as BetterWebView).setBetterWebViewListener { action, _ ->
            when (action) {
                // Returning true marks the close-flow message as handled after the subflow is
                // left; any other action returns false.
                BETTER_WEB_VIEW_POST_MESSAGE_LISTENER_KEY_ON_CLOSE_FLOW -> {
                    sendSubflowRequest(this)
                    true
                }

                else -> false
            }
        }

        // Bundle.getBoolean yields false when the key is absent, so the toolbar is shown only when
        // it is requested.
        val showToolbar = requireArgs().getBoolean("SHOW_TOOLBAR_KEY")
        if (showToolbar) {
            // The coroutine is tied to the view lifecycle, so the avatar load is cancelled if the
            // view is destroyed first.
            viewLifecycleOwner.lifecycle.coroutineScope.launchWithErrorLogging(
                "ManageToolbarSetup",
                errorLogger,
                { }
            ) {
                // The user is awaited on the IO dispatcher, and the image is then set back on the
                // launching context.
                val currentUser = withContext(AppCoroutines.io()) {
                    ServiceLocator2.getService().userRepository.awaitUser()
                }

                val imageView = (binding!!.d as a0_2).e as CircleImageView
                // Any missing link in this chain yields a null URL. Placeholder and error share
                // one drawable, so a missing or failed avatar ends on the same image.
                val avatarUrl = currentUser.avatar?.links?.thumbnail?.href
                val tracker = "avatar-for-user-id:${currentUser.id}"
                val model = TrackableCoilUrl(avatarUrl, null, tracker)

                imageView.loadImageRequest(model) {
                    placeholder(R.drawable.img_avatar_placeholder_small)
                    error(R.drawable.img_avatar_placeholder_small)
                }
            }

            (binding!!.d as a0_2).run {
                (c as ConstraintLayout).setBackgroundResource(R.color.manageWebToolbarBackground)
                (c as ConstraintLayout).elevation = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    AppGlobals.context().resources.displayMetrics
                )
                (d as IconButton).visibility = View.GONE
                (f as ConstraintLayout).setClickAction(false) {
                    // The toolbar back control repeats the system back logic: step back in web
                    // history when possible, otherwise leave the subflow.
                    val webView = binding?.e as BetterWebView?
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        sendSubflowRequest(this@ManageWebViewFragment)
                    }
                }

                (h as IconButton).setClickAction(false) {
                    // This control always leaves the subflow, whatever the web history holds.
                    sendSubflowRequest(this@ManageWebViewFragment)
                }
            }
        } else {
            ((binding!!.d as a0_2).c as ConstraintLayout).visibility = View.GONE
        }
    }
}
