/*
 * Loads a URL from the fragment arguments into a bare WebView. onCreate reads the URL,
 * onCreateView builds the binding and onViewCreated starts loading.
 */
package co.zenrivel.zenrivel.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.work.impl.model.e_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.fragments.BaseFragment
import com.google.android.gms.internal.mlkit_vision_common.J2_2

class SimpleWebViewFragment : BaseFragment() {

  private var url: String? = null
  private var binding: e_2? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // url stays null when there are no arguments or the key is missing.
    arguments?.let { args -> url = args.getString(URL_ARG) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val root = inflater.inflate(R.layout.web_view_minimal, container, false)
    val webView =
      J2_2.a(R.id.simpleWebView, root) as WebView?
        ?: throw NullPointerException(
          "Missing required view with ID: " + root.resources.getResourceName(R.id.simpleWebView)
        )
    val layout = root as FrameLayout
    binding = e_2(20, layout, webView)
    return layout
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so no view references outlive the view. onViewCreated depends on onCreateView having
    // set it again.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding!!.d as WebView).loadUrl(url ?: "")
  }

  companion object {
    private const val URL_ARG = "simple_webview_url"
  }
}
