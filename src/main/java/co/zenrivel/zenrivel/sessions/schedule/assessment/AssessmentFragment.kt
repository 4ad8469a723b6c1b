/*
 * Base for assessment screens shown in a WebView. It inflates a WebViewBinding and ties the
 * WebView's pause, resume and destroy to the fragment lifecycle. It loads pages from the view
 * model, which is cast to GenericWebViewModel: url and loadUrlEvent both call webView.load, and
 * navigationEvent goes to handleNavigation for subclasses to override. onCreateView must set
 * binding first, since the other overrides read it with !!.
 */
package co.zenrivel.zenrivel.sessions.schedule.assessment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.WebViewBinding
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModelFactory
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import app.navigation.AssessmentIncompleteViewModel
import genericwebview.GenericWebViewModel
import co.zenrivel.zenrivel.NavigationEvent
import co.zenrivel.zenrivel.webview.WebFragmentListener

abstract class AssessmentFragment<M : AssessmentIncompleteViewModel> :
    LoadingFragment<WebViewBinding, M>() {

    open fun handleNavigation(navigation: NavigationEvent) {
        // No-op by default; subclasses react to navigation events.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // record non-expected config change activity
        if (savedInstanceState != null) {
            errorLogger.warn(
                "Assessment:ConfigChange",
                "A config change occurred while showing assessment. If we see a lot of these we should fix assessment reload.",
                false
            )
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val webViewBinding: WebViewBinding = WebViewBinding.inflate(inflater, container, false)
        binding = webViewBinding
        // View model setup happens after binding is assigned and before onViewCreated observes
        // model.
        initializeViewModel<AssessmentIncompleteViewModel>()
        return webViewBinding.root
    }

    /**
     * These overrides are final, so subclasses cannot skip pausing, resuming or destroying the
     * WebView.
     */
    final override fun onDestroyView() {
        (binding!! as WebViewBinding).webView.destroy()
        super.onDestroyView()
    }

    final override fun onPause() {
        super.onPause()
        (binding!! as WebViewBinding).webView.pause()
    }

    final override fun onResume() {
        super.onResume()
        (binding!! as WebViewBinding).webView.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers are tied to viewLifecycleOwner, so they stop with the view that owns the
        // WebView. Each casts the emitted value before using it.
        super.onViewCreated(view, savedInstanceState)
        val toolbar: BuToolbar = (binding!! as WebViewBinding).extra.d as BuToolbar
        // The title is empty, and the lambda passes toolbar back clicks to the activity's back
        // handling.
        toolbar.configureDefaults(
            getBaseActivity(),
            true,
            true,
            ""
        ) { requireActivity().onBackPressed() }
        (binding!! as WebViewBinding).webView.setBetterWebViewListener(WebFragmentListener(this, 1))
        (model as GenericWebViewModel).url.observe(
            viewLifecycleOwner
        ) { url ->
            (binding!! as WebViewBinding).webView.load(url as String)
        }
        (model as GenericWebViewModel).navigationEvent.observe(
            viewLifecycleOwner
        ) { navigation ->
            handleNavigation(navigation as NavigationEvent)
        }
        (model as GenericWebViewModel).loadUrlEvent.observe(
            viewLifecycleOwner
        ) { url ->
            val innerUrl: String = url as String
            (binding!! as WebViewBinding).webView.load(
                innerUrl
            )
        }
    }
}
