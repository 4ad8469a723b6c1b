/*
 * Holds a LinearLayout root, a toolbar wrapped in ToolbarLayout, a progress bar, a contents
 * container, a ViewPager2 and previous and next buttons. Inflate is its only factory.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

/** Binding of layout mp_native_assessment: a multi-page assessment, one question a page. */
class MpNativeAssessmentBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbarLayout: ToolbarLayout,
    @JvmField val progress: ProgressBar,
    @JvmField val contents: LinearLayout,
    @JvmField val pager: ViewPager2,
    @JvmField val previousButton: Button,
    @JvmField val nextButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The included toolbar layout. */
    class ToolbarLayout(@JvmField val toolbar: BuToolbar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MpNativeAssessmentBinding {
            // The parent lends LayoutParams during inflation while attachToRoot false keeps the
            // inflated root as the return value.
            val view = inflater.inflate(R.layout.mp_native_assessment, parent, false)
            // If parent is null, the safe call skips addView even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return MpNativeAssessmentBinding(
                view as LinearLayout,
                ToolbarLayout(view.findViewById(R.id.mp_native_toolbar)),
                view.findViewById(R.id.mp_native_progress),
                view.findViewById(R.id.mp_native_contents),
                view.findViewById(R.id.mp_native_pager),
                view.findViewById(R.id.mp_native_previous),
                view.findViewById(R.id.mp_native_next),
            )
        }
    }
}
