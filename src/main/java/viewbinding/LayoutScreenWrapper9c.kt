/*
 * Inflates layout_screen_wrapper9c and holds its root FrameLayout plus three child views looked up
 * by id, failing at once if one is missing; getRoot gives the root to view binding callers.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import co.zenrivel.zenrivel.R

/**
 * Binding of layout layout_screen_wrapper9c: the micro-assessment sheet with its progress
 * indicator, the container of the current question and the message line ([extra]).
 */
class LayoutScreenWrapper9c(
    private val rootView: FrameLayout,
    @JvmField val npsQuestionProgressIndicator: ProgressBar,
    @JvmField val questionContainer: LinearLayout,
    @JvmField val extra: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutScreenWrapper9c {
            // Inflated with attachToParent false so the parent's layout params apply without
            // attaching; the view is added only when asked, and a null parent skips that.
            val view = inflater.inflate(R.layout.layout_screen_wrapper9c, parent, false)
            if (attachToParent) parent?.addView(view)
            return LayoutScreenWrapper9c(
                view as FrameLayout,
                find(view, R.id.nps_question_progress_indicator),
                find(view, R.id.micro_question_container),
                find(view, R.id.micro_question_message),
            )
        }

        /**
         * Throws NullPointerException with the missing id's resource name, so a layout without the
         * view fails here.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
