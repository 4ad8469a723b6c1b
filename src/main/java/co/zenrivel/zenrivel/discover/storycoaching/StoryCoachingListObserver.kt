/*
 * Handles one kind of list-screen update per instance, selected by index: a tapped item, window
 * insets, a new item list, or a launch request. A tap records a LaunchStoryCoaching in the view
 * model. It then looks the episode up in the view model's items and either sends an analytics
 * event or reports the missing episode to the error handler. A LaunchStoryCoaching value opens the
 * story coaching screen with the episode id in its arguments.
 */
package co.zenrivel.zenrivel.discover.storycoaching

import android.os.Bundle
import android.view.ViewGroup

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.navigation.navOptions

import analytics.Analytics2
import insets.applyInsets

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.StoryCoachingEpisodeSelected
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException

import androidx.navigation.fragment.findNavController

// One observer class serves several sources; index selects which one.
class StoryCoachingListObserver(
    private val fragment: StoryCoachingListFragment,
    private val index: Int
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (index) {

            0 -> {
                val item = value as StoryCoachingListItem
                (fragment.model as StoryCoachingListViewModel).run {
                    // This is set before the lookup, so the selection is recorded even when the
                    // episode is not among the loaded items.
                    selectedEpisodeId.value = LaunchStoryCoaching(item.id)
                    // Matching is by id only, and while items is still empty every tap takes the
                    // error path.
                    val foundEpisode = items.firstOrNull { it.storyCoachingDto.id == item.id }
                    val message = "Expected Story Coaching Item ${item.id}"
                    if (foundEpisode == null) {
                        // Drop the top frame so the trace starts at the caller.
                        val exception = UnexpectedNullObjectException(message).apply {
                            stackTrace = stackTrace.copyOfRange(1, stackTrace.size)
                        }
                        errorHandler.handleError(null, message, exception)
                    } else {
                        Analytics2.track(
                            analytics,
                            foundEpisode.storyCoachingDto.run {
                                StoryCoachingEpisodeSelected(id, title, audioUrl)
                            }
                        )
                    }
                }
            }

            1 -> {
                val windowInsetsCompat = value as WindowInsetsCompat
                // Same top inset as the detail screen: the larger of the system-bar top and the
                // cutout's safe top inset.
                val topInset = maxOf(windowInsetsCompat
                    .getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
                    .top, windowInsetsCompat.displayCutout?.safeInsetTop ?: 0)
                // binding is forced non-null, so insets must only arrive while the fragment's
                // views exist.
                fragment.binding!!.guidelineTop.applyInsets(top = { topInset })
                fragment.binding!!.titleText.updateLayoutParams<ViewGroup.LayoutParams> {
                    // The title area grows by the inset, for example an action bar of 56 plus an
                    // inset of 32 gives 88, so its content clears the status bar.
                    height = AppExtensions.getActionBarHeight(fragment.requireContext()) + topInset
                }
                fragment.binding!!.recyclerView.applyInsets(top = { topInset })
                fragment.binding!!.emptyText.applyInsets(top = { topInset })
            }

            2 -> {
                fragment.adapter.run {
                    // Replaces the whole list and redraws every row; no per-item diff is computed.
                    items.clear()
                    @Suppress("UNCHECKED_CAST")
                    items.addAll(value as List<StoryCoachingListItem>)
                    notifyDataSetChanged()
                }
            }

            else -> {
                when (value) {
                    is LaunchStoryCoaching -> {
                        fragment.findNavController().navigate(
                            R.id.storyCoachingFragment,
                            Bundle().apply {
                                putInt("STORY_COACHING_ID_KEY", value.storyCoachingId)
                            },
                            navOptions { launchSingleTop = true }
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
