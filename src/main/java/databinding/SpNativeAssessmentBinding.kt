/*
 * Inflates the sp_native_assessment layout and wraps its LinearLayout root and five children, with
 * the toolbar reached through the nested ToolbarLayout holder. There is no separate bind step, so
 * lookup and construction happen together inside inflate. A caller reads the scroll view, the
 * content layout, the progress indicator and the button straight from the fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

/** Binding of layout sp_native_assessment: a single-page assessment, all questions in one list. */
class SpNativeAssessmentBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbar: ToolbarLayout,
    @JvmField val indicator: ProgressBar,
    @JvmField val scroll: NestedScrollView,
    @JvmField val content: LinearLayout,
    @JvmField val button: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The included toolbar layout. */
    class ToolbarLayout(@JvmField val toolbar: BuToolbar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SpNativeAssessmentBinding {
            // Inflated detached so the returned view is the layout's own root, which the cast
            // below depends on.
            val view = inflater.inflate(R.layout.sp_native_assessment, parent, false)
            // With a null parent the safe call skips the add even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            // Each findViewById result goes to a non-null Kotlin parameter, so a missing id throws
            // NullPointerException at construction rather than later. A root that is not a
            // LinearLayout throws ClassCastException.
            return SpNativeAssessmentBinding(
                view as LinearLayout,
                ToolbarLayout(view.findViewById(R.id.sp_native_toolbar)),
                view.findViewById(R.id.sp_native_indicator),
                view.findViewById(R.id.sp_native_scroll),
                view.findViewById(R.id.sp_native_content),
                view.findViewById(R.id.sp_native_button),
            )
        }
    }
}
