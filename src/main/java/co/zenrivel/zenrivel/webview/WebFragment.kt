/*
 * Runs a WebView screen configured by WebViewArgs. onCreate reads the arguments, optionally
 * creates page-view tracking and installs a back-press handler. onCreateView checks each required
 * child view, builds the binding and then initializes WebViewModel. onViewCreated binds the
 * toolbar and the web view to the model's LiveData streams, and these observers stop with the
 * view. Each lifecycle callback forwards pause, resume and destroy to the web view.
 */
package co.zenrivel.zenrivel.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.activity.BackPressHandler
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.permissions.PermissionController
import co.zenrivel.zenrivel.ui.mvvm.MvvmFragment
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.common.reflect.v_2
import app.ui.binding.WebFragmentBinding
import java.io.Serializable
import app.pages.PageViewMonitor

/**
 * Hosts the WebView described by WebViewArgs, with toolbar, loader, toasts and navigation all
 * driven by WebViewModel.
 */
class WebFragment : MvvmFragment<WebFragmentBinding, WebViewModel>() {

  var pageViewTracker: PageViewMonitor? = null
  private val permissionRequestManager = PermissionController(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    if (savedInstanceState != null) {
      // Report an error whenever a config change happens while the WebView is shown.
      errorLogger.warn(
        "WebFragment:ConfigChange",
        "A config change occurred while showing WebView. If we see a lot of these we should" +
          " fix reload.",
        false,
      )
    }

    // WebViewArgs are required, and the !! throws without them. Page-view tracking is created only
    // when a page name was supplied.
    val pageName = getArgumentsOrEmpty().getWebViewArgs()!!.pageName
    if (pageName != null) {
      pageViewTracker = PageViewMonitor(pageName, true)
    }
    super.onCreate(savedInstanceState)
    // Intercept system back presses while this fragment is active.
    requireActivity()
      .onBackPressedDispatcher
      .addCallback(this, BackPressHandler(this, 18))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val root = inflater.inflate(R.layout.fragment_web, container, false)
    val layout = root as ConstraintLayout
    val toolbarView =
      J2_2.a(R.id.toolbar, root) as View?
        ?: throw NullPointerException(
          "Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar)
        )
    val toolbar = v_2.d(toolbarView)
    val progressBar =
      J2_2.a(R.id.progressBar, root) as TestableProgressBar?
        ?: throw NullPointerException(
          "Missing required view with ID: " + root.resources.getResourceName(R.id.progressBar)
        )
    val webView =
      J2_2.a(R.id.webView, root) as BetterWebView?
        ?: throw NullPointerException(
          "Missing required view with ID: " + root.resources.getResourceName(R.id.webView)
        )
    binding =
      WebFragmentBinding(
        layout,
        toolbar,
        progressBar,
        webView,
      )
    initializeViewModel<WebViewModel>()
    return layout
  }

  override fun onDestroyView() {
    // The web view is destroyed before the base class tears down the view.
    binding!!.webView.destroy()
    super.onDestroyView()
  }

  override fun onPause() {
    // Here the web view pauses before the base class's onPause, while onResume resumes it after
    // super.
    binding!!.webView.pause()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    binding!!.webView.resume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The monitor observes the view lifecycle rather than the fragment's, so it is added again for
    // each new view.
    pageViewTracker?.let { viewLifecycleOwner.lifecycle.addObserver(it) }
    setupDebugDrawer(view)
    (binding!!.toolbar.d as BuToolbar)
      .configureDefaults(
        getBaseActivity(),
        showHomeAsUp = true,
        showBackIcon = true,
        title = "",
        onNavigationClick = { model.onWebViewClosed() },
      )

    model.isToolbarVisible.observe(viewLifecycleOwner, FunctionObserver(WebFragmentCallback(this, 0), 0))

    // Titles are DisplayText values resolved against the current context. A null emission passes
    // null to setTitle.
    model.toolbarTitle.observe(viewLifecycleOwner) {
      (binding!!.toolbar.d as BuToolbar).setTitle(it?.getText(requireContext()))
    }

    model.isVisible.observe(viewLifecycleOwner, FunctionObserver(WebFragmentCallback(this, 2), 0))

    // requireContext throws if the fragment is detached, so a message is shown only while it is
    // attached.
    model.toastMessage.observe(viewLifecycleOwner) {
      Toast.makeText(context, it.getText(requireContext()), Toast.LENGTH_SHORT).show()
    }

    model.isLoading.observe(viewLifecycleOwner, FunctionObserver(WebFragmentCallback(this, 4), 0))

    model.navigationCommands.observe(viewLifecycleOwner, FunctionObserver(WebFragmentCallback(this, 5), 0))

    binding!!.webView.setBetterWebViewListener(WebFragmentListener(this, 0))
    // The same permission controller instance is shared with this fragment for the whole fragment
    // lifetime.
    binding!!.webView.setPermissionRequestManager(permissionRequestManager)
  }

  override fun createModel(): WebViewModel {
    // The same required arguments as onCreate. A missing WebViewArgs throws here too.
    val args = getArgumentsOrEmpty().getWebViewArgs()!!
    return WebViewModel(args)
  }

  companion object : AssessmentWebLauncher()

  /**
   * Serializable so a whole instance can be stored in the fragment's argument Bundle. Only webUrl
   * is required, and the other fields default to null or an empty map. Serialization succeeds only
   * if every stored field value is itself serializable at runtime.
   */
  open class WebViewArgs(
    val webUrl: String,
    val pageName: PageName? = null,
    val additionalWebParams: Map<String, String> = mapOf(),
    val toolbarTitle: DisplayText? = null,
    val exitNavigation: NavigationPath? = null,
    val completionTask: CompletionTask? = null,
    val webViewClosedTask: CompletionTask? = null,
  ) : Serializable
}
