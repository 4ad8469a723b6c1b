/*
 * Shows one URL in a card-style web view. The toolbar title, share and close actions come from
 * GenericWebViewModel, which createModel builds from the URL_KEY argument. onCreateView builds the
 * binding before it initializes the model. onViewCreated then wires the views to the model's
 * streams for the lifetime of the view. The web view's pause, resume and destroy calls follow the
 * fragment's own lifecycle.
 */
package co.zenrivel.zenrivel.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.permissions.PermissionController
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.common.reflect.v_2
import app.ui.binding.WebViewCardBinding
import tracking.trackEvent
import genericwebview.GenericWebViewModel

class GenericWebViewFragment : LoadingFragment<WebViewCardBinding, GenericWebViewModel>() {

  /**
   * The web view gets this controller through setPermissionRequestManager, and resultLauncher
   * hands it every activity result.
   */
  private val permissionRequestManager = PermissionController(this)

  /**
   * Set up in a property initializer because activity result callers must be registered before the
   * fragment is created.
   */
  val resultLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      permissionRequestManager.act(result)
    }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val root = inflater.inflate(R.layout.web_view_card, container, false)
    val layout = root as ConstraintLayout
    // A missing child ID fails at once, with its resource name in the message, so the binding
    // never holds a null view.
    val webView =
      J2_2.a(R.id.web_view, root) as BetterWebView?
        ?: throw NullPointerException(
          "Missing required view with ID: " + root.resources.getResourceName(R.id.web_view)
        )
    val toolbarView =
      J2_2.a(R.id.toolbar, root) as View?
        ?: throw NullPointerException(
          "Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar)
        )
    val toolbar = v_2.d(toolbarView)
    binding = WebViewCardBinding(layout, webView, toolbar)

    initializeViewModel<GenericWebViewModel>()

    return layout
  }

  override fun onDestroyView() {
    // The web view is destroyed before the base class tears down the view.
    binding!!.webView.destroy()
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()
    binding!!.webView.pause()
  }

  override fun onResume() {
    super.onResume()
    binding!!.webView.resume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Logged only on a fresh start. A restore after a configuration change passes a non-null
    // bundle and is not counted again.
    if (savedInstanceState == null) {
      analytics.trackEvent(PageViewed(PageName.RESOURCE_CONTENT))
    }

    (binding!!.toolbar.d as BuToolbar)
      .configureDefaults(
        getBaseActivity(),
        showHomeAsUp = true,
        showBackIcon = true,
        title = null,
        onNavigationClick = { model.onUserRequestedClose() },
      )

    binding!!.webView.setPermissionRequestManager(permissionRequestManager)
    binding!!.webView.setBetterWebViewListener(WebFragmentListener(this, 1))

    model.url.observe(viewLifecycleOwner, FunctionObserver(GenericWebViewCallback(this, 0), 0))
    model.event.observe(viewLifecycleOwner, FunctionObserver(GenericWebViewCallback(this, 2), 0))

    // The toolbar is configured with a null title and then shows each title the model emits.
    model.title.observe(viewLifecycleOwner) {
      (binding!!.toolbar.d as BuToolbar).setTitle(it)
    }

    model.share.observe(viewLifecycleOwner) { getBaseActivity()?.launchSystemShare(it) }

    // The navigation click only calls onUserRequestedClose, so the screen closes when the model
    // emits on close.
    model.close.observe(viewLifecycleOwner) { getBaseActivity()?.closeScreen() }
  }

  override fun createModel(): GenericWebViewModel {
    val args = getArgumentsOrEmpty()
    val urlKey = args.getString(URL_KEY)
    // If URL_KEY is absent, getString returns null and the !! throws, so the fragment cannot start
    // without a URL.
    return GenericWebViewModel(urlKey!!)
  }

  companion object {

    private const val URL_KEY = "URL_KEY"
  }
}
