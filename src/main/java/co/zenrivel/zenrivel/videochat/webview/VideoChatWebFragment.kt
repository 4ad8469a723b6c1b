/*
 * Runs a video call screen around a VideoWebView. It inflates the layout, checks each required
 * child view in turn and builds the binding from them, then wires clicks, the permission request
 * and URL navigation once the view exists. The permission requester is built in the constructor
 * because AndroidX needs activity-result launchers registered before the fragment is created. Both
 * the exit button and a denied permission end in exitVideoChat. The binding lives only between
 * onCreateView and onDestroyView, so every member that dereferences it must run inside that
 * window.
 */
package co.zenrivel.zenrivel.videochat.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.work.impl.model.i_2
import app.activity.BackPressHandler
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.permissions.PermissionRequestFactory
import co.zenrivel.zenrivel.permissions.PermissionRequestManager
import co.zenrivel.zenrivel.permissions.PermissionRequester
import co.zenrivel.zenrivel.utils.DialogActivityHelper
import co.zenrivel.zenrivel.utils.data.TypedDelegate
import co.zenrivel.zenrivel.videochat.VideoChatFragment
import co.zenrivel.zenrivel.views.widgets.BaseWebView
import co.zenrivel.zenrivel.views.widgets.ClickActionListener
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import androidx.navigation.fragment.findNavController
import com.google.gson.internal.c_2
import v3.PermissionUiHost

class VideoChatWebFragment : BaseFragment() {
    /**
     * Holds the root view, button, controls layout and web view; it is null before onCreateView
     * and after onDestroyView.
     */
    var binding: i_2? = null

    val navigator = NavigationPathResolver()
    val permissions: PermissionRequester

    init {
        // Registered in the initializer, while the fragment is still in its created-before state,
        // as the launcher API requires.
        val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), c_2(this, 3))
        permissions = PermissionRequestFactory.factory(
            this,
            launcher,
            VideoChatFragment.cameraAndMicPermission,
            PermissionUiHost(TypedDelegate(this, 7), false)
        ) as PermissionRequester
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing this fragment as lifecycle owner lets the dispatcher remove the callback when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 19))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.video_chat_web, container, false)

        // missingId always holds the id being looked up, so the exception names the first missing
        // view. For example, a present button with no videoControlsLayout reports
        // videoControlsLayout.
        var missingId = R.id.button
        val button = J2_2.a(R.id.button, view) as Button?
        if (button != null) {
            missingId = R.id.videoControlsLayout
            val videoControlsLayout = J2_2.a(R.id.videoControlsLayout, view) as LinearLayout?
            if (videoControlsLayout != null) {
                missingId = R.id.videoWebView
                val videoWebView = J2_2.a(R.id.videoWebView, view) as VideoWebView?
                if (videoWebView != null) {
                    // Assumes the layout's root element is a FrameLayout; any other root would
                    // fail this cast.
                    val root = view as FrameLayout
                    binding = i_2(root, button, videoControlsLayout, videoWebView, 14)

                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        (binding!!.f as VideoWebView).apply {
            setDownloadListener(null)
            urlLoaderListener = null
            titleListener = null

            disposables.dispose()
            (binding.e as BaseWebView).destroy()
        }

        // Cleared before super so later lifecycle calls cannot reach the destroyed views.
        binding = null

        super.onDestroyView()
    }

    /**
     * Forwards the pause to the inner WebView so the page stops its extra processing while the
     * fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()

        ((binding!!.f as VideoWebView).binding.e as BaseWebView).onPause()
    }

    override fun onResume() {
        super.onResume()

        ((binding!!.f as VideoWebView).binding.e as BaseWebView).onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogActivityHelper.enterVideoChatMode(requireActivity())

        (binding!!.d as Button).setOnClickListener {
            exitVideoChat()
        }
        // The launch controls, shown once camera and microphone are granted, start the call.
        (binding!!.e as LinearLayout).setOnClickListener(ClickActionListener(this, 5))

        (permissions as PermissionRequestManager).makePermissionRequest()

        (binding!!.f as VideoWebView).urlLoaderListener = {
            navigator.navigate(it, this@VideoChatWebFragment)
        }

        val webView = (binding!!.f as VideoWebView).binding.e as BaseWebView
        webView.loadData("", "text/html; charset=UTF-8", null)
    }

    /** Without camera and microphone access the call can't run in the web view, so the screen is left. */
    fun handlePermissionDenied() = exitVideoChat()

    /**
     * Leaves video chat mode on the activity before popping, so the previous screen is shown
     * without that mode.
     */
    fun exitVideoChat() {
        DialogActivityHelper.exitVideoChatMode(requireActivity())
        findNavController().popBackStack()
    }
}
