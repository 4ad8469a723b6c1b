/*
 * Applies observed values to a WebFragment's views, one behavior per mode: showing or hiding the
 * toolbar container, web view and progress bar, setting the toolbar title, showing toasts, and
 * acting on WebViewSignals. A signal either loads a url, closes the page with a result, or routes
 * to an app navigation path.
 */
package co.zenrivel.zenrivel.webview

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.utils.popToHomeOrFinish
import co.zenrivel.zenrivel.utils.setFragmentResult
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph

class WebFragmentCallback(
    private val fragment: WebFragment,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) { when (mode) {
        // Modes 0, 2 and 4 read the value as a Boolean: true shows the view, false hides it with
        // GONE, so it also leaves the layout.
        0 -> (fragment.binding!!.toolbar.c as FrameLayout).visibility = if (value as Boolean) View.VISIBLE else View.GONE
        // The title is set with the toolbar's back action running WebFragmentAction mode 1.
        1 -> {
            val text = value as DisplayText
            (fragment.binding!!.toolbar.d as BuToolbar).configureDefaults(fragment.getBaseActivity(), true, true, text.getText(fragment.requireContext()))
                { WebFragmentAction(fragment, 1).invoke() }
        }
        2 -> fragment.binding!!.webView.visibility = if (value as Boolean) View.VISIBLE else View.GONE
        3 -> {
            val text = value as DisplayText
            Toast.makeText(fragment.requireContext(), text.getText(fragment.requireContext()), Toast.LENGTH_LONG).show()
        }
        4 -> fragment.binding!!.progressBar.visibility = if (value as Boolean) View.VISIBLE else View.GONE
        else -> { val signal = value as WebViewSignal; when (signal) {
            is LoadUrl -> fragment.binding!!.webView.load(signal.url)
            is NoOpWebViewSignal -> {
                // The result {closed=true} under WEB_FRAGMENT_RESULT tells the caller the page was
                // closed before the fragment pops itself.
                val bundle = Bundle()
                bundle.putBoolean("closed", true)
                fragment.setFragmentResult("WEB_FRAGMENT_RESULT", bundle)
                fragment.findNavController().popBackStack()
            }
            is NavPathNavigation -> {
                val navigationPath = signal.navPath
                val activity = fragment.requireActivity()
                // Inside the main activity the path goes straight to its navigation view model;
                // any other activity starts MainNavGraphActivity with the path as an extra, where
                // CLEAR_TOP plus SINGLE_TOP reuse an existing instance instead of stacking a new
                // one.
                if (activity is MainNavGraphActivity) {
                    MainNavGraph.viewModel(activity).navigateTo(navigationPath)
                    e3_2.a(activity).popToHomeOrFinish(activity)
                } else {
                    val intent =
                        Intent(activity, MainNavGraphActivity::class.java).apply {
                            putExtra("NAVIGATION_PATH_KEY", navigationPath)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                    activity.startActivity(intent)
                }
            }
            else -> {}
        } }
    } }
}
