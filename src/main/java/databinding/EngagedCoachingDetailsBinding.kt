/*
 * Wraps the inflated engaged_coaching_details root together with its toolbar, which sits inside a
 * small ToolbarLayout holder. inflate builds the tree and the binding in one step.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

/** Binding of layout engaged_coaching_details: a toolbar over the coach's refreshable activity list. */
class EngagedCoachingDetailsBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbarLayout: ToolbarLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The toolbar at the top. */
    class ToolbarLayout(@JvmField val toolbar: BuToolbar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EngagedCoachingDetailsBinding {
            // With attachToRoot false the inflater returns the root itself, using parent only for
            // layout params.
            val view = inflater.inflate(R.layout.engaged_coaching_details, parent, false)
            // A null parent adds nothing here, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            // The root cast is the first argument, so it runs before the toolbar lookup.
            return EngagedCoachingDetailsBinding(
                view as LinearLayout,
                ToolbarLayout(view.findViewById(R.id.engaged_coaching_details_toolbar)),
            )
        }
    }
}
