/*
 * Applies values to a GenericWebViewFragment by mode: 0 loads the value as a url into the web
 * view, 1 shows a DisplayText as a long toast, and any other mode pops the back stack on a
 * CloseEvent and ignores other events.
 */
package co.zenrivel.zenrivel.webview

import android.widget.Toast
import co.zenrivel.zenrivel.utils.DisplayText
import androidx.navigation.fragment.findNavController
import genericwebview.CloseEvent
import genericwebview.GenericWebViewEvent

class GenericWebViewCallback(
    private val fragment: GenericWebViewFragment,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) { when (mode) {
        0 -> fragment.binding!!.webView.load(value as String)
        1 -> {
            val text = value as DisplayText
            Toast.makeText(fragment.requireContext(), text.getText(fragment.requireContext()), Toast.LENGTH_LONG).show()
        }
        else -> { val event = value as GenericWebViewEvent; when (event) {
            is CloseEvent -> fragment.findNavController().popBackStack()
            else -> {}
        } }
    } }
}
