/*
 * Wraps the mp_yes_no layout, whose root is a NestedScrollView, and binds four texts (framing,
 * prompt, body and footer) plus a toggle and its label for each of yes and no. getRoot returns the
 * NestedScrollView type itself, so callers need no cast to use its scrolling calls. All child
 * lookups go through find, which throws on a missing id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout mp_yes_no: a yes/no question page with its texts and its two toggles. */
class MpYesNoBinding(
    private val rootView: NestedScrollView,
    @JvmField val framing: TextView,
    @JvmField val prompt: TextView,
    @JvmField val body: TextView,
    @JvmField val footer: TextView,
    @JvmField val yesToggle: ToggleButton,
    @JvmField val yesLabel: TextView,
    @JvmField val noToggle: ToggleButton,
    @JvmField val noLabel: TextView,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MpYesNoBinding {
            val view = inflater.inflate(R.layout.mp_yes_no, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): MpYesNoBinding = MpYesNoBinding(
            view as NestedScrollView,
            find(view, R.id.mp_yes_no_framing),
            find(view, R.id.mp_yes_no_prompt),
            find(view, R.id.mp_yes_no_body),
            find(view, R.id.mp_yes_no_footer),
            find(view, R.id.mp_yes_no_yes_toggle),
            find(view, R.id.mp_yes_no_yes_label),
            find(view, R.id.mp_yes_no_no_toggle),
            find(view, R.id.mp_yes_no_no_label),
        )

        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
