/*
 * Window insets listener whose behavior is chosen by a kind fixed at construction. Kind 0 pads the
 * search toolbar for the system bars. Any other kind hands the target, cast to an InsetType array,
 * to SystemWindowInsets.
 */
package co.zenrivel.zenrivel.discover.search

import android.view.View
import android.view.WindowInsets
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsCompat
import views.ViewUtils2
import zendesk.commonui.InsetType
import zendesk.commonui.SystemWindowInsets

class SearchWindowInsetsListener(private val target: Any, private val kind: Int) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, `object`: WindowInsets): WindowInsets {
        return when (kind) {
            0 -> applyToolbarInsets(target as SearchResultsFragment, `object`)
            else -> SystemWindowInsets.a(target as Array<InsetType>, view, `object`)
        }
    }

    companion object {
        fun applyToolbarInsets(fragment: SearchResultsFragment, insets: WindowInsets): WindowInsets {
            val toolbar: Toolbar = fragment.binding!!.toolbar
            val compat: WindowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets)
            // Reading the insets while ignoring visibility keeps the padding even while the system
            // bars are hidden; the insets are returned unconsumed.
            ViewUtils2.updatePadding(toolbar, top = compat.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars()).top)
            return insets
        }
    }
}
