/*
 * Collects the views of the coaching circle overview tab into one object: loading and content
 * areas, header texts, tab entries with their texts, an assessment block and empty-state texts.
 * inflate creates the layout detached and hands it to bind. bind casts the root to
 * NestedScrollView and fetches every other view by ID, and the first ID not found throws a
 * NullPointerException that names it. Because of @JvmField, Java callers see the properties as
 * public fields.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout coaching_circle_details_overview: the overview tab of the coaching circle details. */
class CoachingCircleDetailsOverviewBinding(
    @JvmField val rootView: NestedScrollView,
    @JvmField val contentLayout: LinearLayout,
    @JvmField val loadingView: ProgressBar,
    @JvmField val contentView: LinearLayout,
    @JvmField val avatarImage: ImageView,
    @JvmField val titleText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val infoText: TextView,
    @JvmField val overviewTab: LinearLayout,
    @JvmField val overviewText: TextView,
    @JvmField val membersTab: LinearLayout,
    @JvmField val membersText: TextView,
    @JvmField val resourcesTab: LinearLayout,
    @JvmField val resourcesText: TextView,
    @JvmField val scheduleTab: LinearLayout,
    @JvmField val scheduleText: TextView,
    @JvmField val noteText: TextView,
    @JvmField val assessmentSection: LinearLayout,
    @JvmField val assessmentTitle: TextView,
    @JvmField val assessmentBody: TextView,
    @JvmField val assessmentButton: Button,
    @JvmField val actionText: TextView,
    @JvmField val bottomText: TextView,
    @JvmField val emptyView: TextView,
    @JvmField val emptyActionView: TextView,
) : ViewBinding {
    /**
     * findViewById only searches the view it is called on and that view's descendants. So every
     * looked-up view is either this root or sits inside it.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CoachingCircleDetailsOverviewBinding {
            // Passing parent while attachToRoot is false lets the inflater use the parent's layout
            // params. The optional addView below is the only attach step, and it is skipped when
            // parent is null.
            val view = inflater.inflate(R.layout.coaching_circle_details_overview, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * A root of another type throws ClassCastException before any lookup. After that, each
         * find either returns a view or ends binding, so a binding that is returned has no missing
         * child.
         */
        @JvmStatic
        fun bind(view: View): CoachingCircleDetailsOverviewBinding = CoachingCircleDetailsOverviewBinding(
            rootView = view as NestedScrollView,
            contentLayout = find(view, R.id.content_layout),
            loadingView = find(view, R.id.loading_view),
            contentView = find(view, R.id.content_view),
            avatarImage = find(view, R.id.avatar_image),
            titleText = find(view, R.id.title_text),
            subtitleText = find(view, R.id.subtitle_text),
            infoText = find(view, R.id.info_text),
            overviewTab = find(view, R.id.overview_tab),
            overviewText = find(view, R.id.overview_text),
            membersTab = find(view, R.id.members_tab),
            membersText = find(view, R.id.members_text),
            resourcesTab = find(view, R.id.resources_tab),
            resourcesText = find(view, R.id.resources_text),
            scheduleTab = find(view, R.id.schedule_tab),
            scheduleText = find(view, R.id.schedule_text),
            noteText = find(view, R.id.note_text),
            assessmentSection = find(view, R.id.assessment_section),
            assessmentTitle = find(view, R.id.assessment_title),
            assessmentBody = find(view, R.id.assessment_body),
            assessmentButton = find(view, R.id.assessment_button),
            actionText = find(view, R.id.action_text),
            bottomText = find(view, R.id.bottom_text),
            emptyView = find(view, R.id.empty_view),
            emptyActionView = find(view, R.id.empty_action_view),
        )

        /**
         * The message uses the resource's full name from getResourceName rather than the raw int,
         * so the failure names the layout entry.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
