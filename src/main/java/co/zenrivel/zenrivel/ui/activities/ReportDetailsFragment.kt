package co.zenrivel.zenrivel.ui.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.activity.BackPressHandler
import app.dispatch4.ValueDispatcher
import app.ui.binding.WebViewBinding
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import com.google.common.reflect.v_2

/**
 * One report's web page, opened with its link under "LINK_KEY" and an optional "TITLE_KEY".
 * [binding] keeps the root in c, the web view in d and the toolbar in e. Back steps through the
 * page's history before leaving.
 */
class ReportDetailsFragment : BaseFragment() {
    var binding: v_2? = null

    /** The toolbar's title once one is set; a later title does not replace it. */
    val title = MutableLiveData<String?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 5))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webViewBinding = WebViewBinding.inflate(inflater, container, false)
        binding = v_2(webViewBinding.root, 9, webViewBinding.webView, webViewBinding.extra)
        return webViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        args.getString("TITLE_KEY")?.let {
            ValueDispatcher(this, 0).o(it)
            title.value = it
        }
        (binding!!.d as BetterWebView).load(args.getString("LINK_KEY")!!)
    }

    override fun onDestroyView() {
        (binding?.d as BetterWebView?)?.destroy()
        binding = null
        super.onDestroyView()
    }
}
