/*
 * Binds the NPS survey layout, merged into a parent. inflate attaches the layout's children to the
 * parent, and bind then looks up eleven score buttons and the submit button inside it, keeping the
 * parent as the root.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout calendar_fragment, inflated into its parent: the NPS scores 0 to 10 and the submit button. */
class CalendarFragmentBinding(
    private val rootView: ViewGroup,
    @JvmField val score0: Button,
    @JvmField val score1: Button,
    @JvmField val score2: Button,
    @JvmField val score3: Button,
    @JvmField val score4: Button,
    @JvmField val score5: Button,
    @JvmField val score6: Button,
    @JvmField val score7: Button,
    @JvmField val score8: Button,
    @JvmField val score9: Button,
    @JvmField val score10: Button,
    @JvmField val submitButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CalendarFragmentBinding {
            inflater.inflate(R.layout.calendar_fragment, parent)
            return bind(parent)
        }

        /**
         * The arguments are positional, so the n-th lookup must use nps_score_n; a swapped id
         * would bind the wrong button without any error. For example, the seventh lookup feeds
         * score6.
         */
        @JvmStatic
        fun bind(view: ViewGroup): CalendarFragmentBinding = CalendarFragmentBinding(
            view,
            find(view, R.id.nps_score_0), find(view, R.id.nps_score_1), find(view, R.id.nps_score_2),
            find(view, R.id.nps_score_3), find(view, R.id.nps_score_4), find(view, R.id.nps_score_5),
            find(view, R.id.nps_score_6), find(view, R.id.nps_score_7), find(view, R.id.nps_score_8),
            find(view, R.id.nps_score_9), find(view, R.id.nps_score_10),
            find(view, R.id.nps_submit_button),
        )

        /**
         * A missing id throws NullPointerException with the id's resource name, so bind either
         * finds all twelve views or builds nothing.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
