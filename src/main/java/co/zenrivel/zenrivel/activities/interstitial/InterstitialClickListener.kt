/*
 * Turns taps on the interstitial screen into view-model actions. Most branches set an event on
 * uiEvents, using event types that InterstitialStateObserver's kind 7 branch turns into navigation
 * or dialogs, while kind 3 and the bookmark branch call the view model directly. The bookmark
 * branch chooses its direction from fragment.bookmarked, which the observer's kind 8 branch keeps
 * in step with bookmarkedState.
 */
package co.zenrivel.zenrivel.activities.interstitial

import android.view.View
import co.zenrivel.zenrivel.analytics.events.ActivityBookmarked
import co.zenrivel.zenrivel.analytics.events.ActivityOrigin
import co.zenrivel.zenrivel.analytics.events.ActivityStarted
import co.zenrivel.zenrivel.analytics.events.ActivityType
import co.zenrivel.zenrivel.analytics.events.ActivityUnbookmarked
import co.zenrivel.zenrivel.models.Activity
import mappers.toActivityType
import tracking.track

/**
 * Click handler for the interstitial screen; [kind] selects which button this instance serves.
 */
class InterstitialClickListener(
    private val fragment: InterstitialFragment,
    private val kind: Int
) : View.OnClickListener {
    /**
     * kind 0 starts the activity, 1 opens rating, 2 asks to confirm deletion, 3 marks the
     * activity complete, and any other value toggles the bookmark.
     */
    override fun onClick(view: View?) {
        // Each branch reads fragment.model again and casts it to InterstitialViewModel, so a model
        // of any other type throws ClassCastException on the tap.
        when (kind) {
            0 -> {
                val model = fragment.model as InterstitialViewModel
                val activity = model.currentActivityData.activity
                val navigationPath = model.navPath
                // A non-null navPath wins, so the tap navigates by that path instead of opening
                // the activity by its key.
                val event = if (navigationPath != null) {
                    InterstitialNavigation(navigationPath)
                } else {
                    OpenActivityEvent(model.activityKey)
                }
                model.uiEvents.value = event
                val origin = ActivityOrigin.INTERSTITIAL
                val type: ActivityType = Activity.toActivityType(activity)
                // The start is tracked with origin INTERSTITIAL whichever of the two events was
                // chosen, and only after the event is set.
                model.analytics.track(
                    ActivityStarted(activity.id.toString(), activity.resource.id.toString(), type, origin)
                )
            }
            1 -> {
                val model = fragment.model as InterstitialViewModel
                val activity = model.currentActivityData.activity
                // Both the key and the full activity travel with the event, because the observer
                // puts both into the rating dialog's arguments.
                model.uiEvents.value = ShowRatingEvent(model.activityKey, activity)
            }
            2 -> {
                val model = fragment.model as InterstitialViewModel
                // This only asks for confirmation; deletion happens when the dialog runs
                // DeleteConfirmAction kind 0, which calls deleteConfirmationClicked.
                model.uiEvents.value = ShowDeleteConfirmationMessage.instance
            }
            3 -> {
                val model = fragment.model as InterstitialViewModel
                model.markComplete()
            }
            else -> {
                // The direction comes from the state last rendered on the fragment, not from the
                // repository, so a tap always flips what the user currently sees.
                if (fragment.bookmarked) {
                    val model = fragment.model as InterstitialViewModel
                    val activity = model.currentActivityData.activity
                    val origin = ActivityOrigin.INTERSTITIAL
                    val type: ActivityType = Activity.toActivityType(activity)
                    // Analytics is recorded before the update starts, so the unbookmark is tracked
                    // even if saving later fails and the callback restores the old state.
                    model.analytics.track(
                        ActivityUnbookmarked(activity.id.toString(), activity.resource.id.toString(), type, origin)
                    )
                    // The UI changes and animates before the repository answers; the callback gets
                    // 0 for an unbookmark and 1 for a bookmark, and restores the old state if saving fails.
                    model.bookmarkedState.value = InterstitialViewModel.BookmarkedState(false, true)
                    model.componentHelper.updateBookmark(model.activityKey, false, BookmarkStateCallback(model, 0))
                } else {
                    val model = fragment.model as InterstitialViewModel
                    val activity = model.currentActivityData.activity
                    val origin = ActivityOrigin.INTERSTITIAL
                    val type: ActivityType = Activity.toActivityType(activity)
                    model.analytics.track(
                        ActivityBookmarked(activity.id.toString(), activity.resource.id.toString(), type, origin)
                    )
                    // Mirror of the unbookmark path, with tracking before the optimistic state
                    // change.
                    model.bookmarkedState.value = InterstitialViewModel.BookmarkedState(true, true)
                    model.componentHelper.updateBookmark(model.activityKey, true, BookmarkStateCallback(model, 1))
                }
            }
        }
    }
}
