/*
 * Renders a section header of the schedule list. The constructor inflates section_schedule. init
 * then checks the required child views by resource id, builds the binding from the root, the title
 * view and the new-session layout, and sets the layout's click to call the supplied lambda. bind
 * later sets the header text and shows the new-session link only when the header item allows
 * scheduling.
 */
package co.zenrivel.zenrivel.coaching.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import co.zenrivel.zenrivel.R
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import views.setClickHandler

class SessionSectionViewHolder private constructor(view: View, newSessionClickListener: () -> Unit) :
    RecyclerView.ViewHolder(view) {
    val binding: io.ktor.client.plugins.api.c_2

    /**
     * Inflated with attachToRoot false; the RecyclerView attaches the header.
     */
    constructor(parent: ViewGroup, newSessionClickListener: () -> Unit) : this(
        LayoutInflater.from(parent.context).inflate(R.layout.section_schedule, parent, false),
        newSessionClickListener
    )

    init {
        // Every required child view must be present, otherwise the first missing id is reported
        val titleView = J2_2.a(2131362992, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362992))
        // A missing view fails here with its resource name in the message, instead of showing up
        // later as a null.
        val newSessionLayout = J2_2.a(2131363994, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363994))
        J2_2.a(2131363995, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363995))
        J2_2.a(2131363996, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363996))
        binding = io.ktor.client.plugins.api.c_2(view as ConstraintLayout, 13, titleView, newSessionLayout)

        // Set once here, not in bind, because the lambda is fixed for the life of the holder.
        newSessionLayout.setClickHandler(false) {
            newSessionClickListener()
        }
    }

    /** Shows the header text [headerTextResId]; the new-session link shows only when [item] can schedule. */
    fun bind(item: ScheduleListHeaderItem, headerTextResId: Int) {
        (binding.d as TextView).setText(headerTextResId)
        (binding.e as LinearLayout).visibility = if (item.canSchedule) View.VISIBLE else View.GONE
    }
}
