/*
 * Handles a tap by taking the opposite of the fragment's current bookmark state and applying it in
 * three steps. It records an analytics event when an activity is loaded, posts the new state to
 * the view model's data, and then saves it through the event holder.
 */
package listeners

import android.view.View
import app.activity.ActivityViewModel
import app.activity.BookmarkCallback
import co.zenrivel.zenrivel.activities.details.ResourceDetailFragment
import co.zenrivel.zenrivel.activities.details.ResourceDetailViewModel.BookmarkedState
import co.zenrivel.zenrivel.analytics.events.ActivityBookmarked
import co.zenrivel.zenrivel.analytics.events.ActivityOrigin
import co.zenrivel.zenrivel.analytics.events.ActivityUnbookmarked
import co.zenrivel.zenrivel.models.Activity
import mappers.toActivityType
import tracking.track

/**
 * Kind 1: the resource screen's bookmark toggle. The toggle flips and animates at once; a failed
 * save puts it back (BookmarkCallback mode 0 after bookmarking, mode 1 after unbookmarking).
 */
class ResourceDetailClickListener(
    private val fragment: ResourceDetailFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val model = fragment.model as ActivityViewModel
        val bookmark = !fragment.isBookmarked
        // With no current activity the event is skipped, but the state change and save still run.
        model.currentActivity?.let { activity ->
            val type = Activity.toActivityType(activity)
            val activityId = activity.id.toString()
            val resourceId = activity.resource.id.toString()
            model.analytics.track(
                if (bookmark) {
                    ActivityBookmarked(activityId, resourceId, type, ActivityOrigin.CONTENT)
                } else {
                    ActivityUnbookmarked(activityId, resourceId, type, ActivityOrigin.CONTENT)
                }
            )
        }
        // Setting data before the save starts makes the toggle change before the save's result is
        // known.
        model.data.value = BookmarkedState(bookmark, true)
        model.eventHolder.updateBookmark(model.activityKey, bookmark, BookmarkCallback(model, if (bookmark) 0 else 1))
    }
}
