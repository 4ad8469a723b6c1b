/*
 * Routes several unrelated callbacks for the today items screen through one class. callbackKind
 * picks the branch, and target and arg are cast to whatever that branch needs, so a wrong pairing
 * fails with ClassCastException. Kind 0 handles a selected item: it marks the item viewed, tracks
 * it, and posts a navigation event or reports a missing link. Kind 1 loads a new list into the
 * adapter, kind 2 toggles the empty-state layout, and kind 3 acts on TodayItemsEvent values,
 * including the LaunchNavPath and HideEmptyCardButtons values that kinds 0 and 4 post. Kind 4
 * handles the empty card's buttons, and any other kind shows an explanation balloon.
 */
package co.zenrivel.zenrivel.home.todayItems

import android.content.Intent
import android.view.View
import callbacks.SingleArgCallback
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.OriginType
import co.zenrivel.zenrivel.analytics.events.RecommendedItemSelected
import co.zenrivel.zenrivel.analytics.events.SectionType
import co.zenrivel.zenrivel.models.TodayItem
import co.zenrivel.zenrivel.models.TodayItemState
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.popToHomeOrFinish
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import databinding.TodayItemsBinding
import app.insights.popup.BalloonPresenter
import tracking.EventTracker

class TodayItemsCallback(private val target: Any, private val callbackKind: Int) : SingleArgCallback {
    override fun invoke(arg: Any?): Any? {
        when (callbackKind) {
            0 -> {
                val selectedItem = arg as TodayItem
                val fragment = target as TodayItemsFragment
                val viewModel = fragment.model as TodayItemsViewModel
                val currentList = viewModel.todayItemsLiveData.value!!
                // This is -1 when the item is not in the current list, and that value goes into
                // both the viewed update and the event.
                val selectedItemPosition = currentList.indexOf(selectedItem)

                // Only unviewed items are written back, so tapping an already viewed item requests
                // no state change.
                if (!selectedItem.isViewed) {
                    // mark the item as viewed
                    val newItemState = TodayItemState(
                        itemId = selectedItem.itemId,
                        itemType = selectedItem.itemType,
                        dismissed = false,
                        completed = false,
                        viewed = true
                    )

                    viewModel.markAsViewedItemState(newItemState, selectedItemPosition)
                }

                EventTracker.send(
                    viewModel.analytics,
                    RecommendedItemSelected(
                        id = selectedItem.itemId,
                        type = selectedItem.itemType,
                        position = selectedItemPosition,
                        sectionId = SectionType.HOME_UP_NEXT,
                        origin = OriginType.HOME,
                        modality = selectedItem.modality
                    )
                )

                // When resolveUri returns null, no navigation happens and the problem is only
                // reported.
                val path = viewModel.deepLinkHandler.resolveUri(
                    selectedItem.links.callToActionDeeplink?.href
                )
                if (path != null) {
                    // Navigation is not done here; the LaunchNavPath value posted to events is
                    // what the kind 3 branch acts on.
                    viewModel.events.value = LaunchNavPath(path)
                } else {
                    val msg = "TodayItemUnexpectedDeepLink"
                    val ex = UnexpectedNullObjectException(msg)
                    // drop the top frame so the report points at the caller
                    ex.stackTrace = ex.stackTrace.copyOfRange(1, ex.stackTrace.size)
                    viewModel.errorHandler.handleError(message = msg, throwable = ex)
                }

                return Unit
            }
            1 -> {
                val todayItems = arg as List<TodayItem>
                val fragment = target as TodayItemsFragment
                fragment.todayItems = todayItems
                val adapter = fragment.todayItemsAdapter
                // items is cleared and refilled before updateItems because updateItems reads it,
                // and an empty list makes the adapter show its empty row. The shimmer is then
                // stopped and removed from the layout.
                adapter.items.clear()
                adapter.items.addAll(todayItems)
                adapter.updateItems()
                (fragment.binding!! as TodayItemsBinding).shimmer.hideShimmer()
                (fragment.binding!! as TodayItemsBinding).shimmer.visibility = View.GONE
                return Unit
            }
            2 -> {
                val shouldShowEmpty = arg as Boolean
                val fragment = target as TodayItemsFragment
                // binding is asserted non-null, so this branch throws NullPointerException if the
                // fragment's view binding is gone.
                val clEmptyState = (fragment.binding!! as TodayItemsBinding).clEmptyState
                clEmptyState.visibility = if (shouldShowEmpty) View.VISIBLE else View.GONE
                return Unit
            }
            3 -> {
                val event = arg as TodayItemsEvent
                val fragment = target as TodayItemsFragment
                when (event) {
                    is LaunchNavPath -> {
                        val path = event.path
                        val activity = fragment.requireActivity()
                        // Inside MainNavGraphActivity, the path goes to the view model from
                        // MainNavGraph.viewModel and popToHomeOrFinish is then called. From any
                        // other activity, MainNavGraphActivity is started with the path in
                        // NAVIGATION_PATH_KEY.
                        when (activity) {
                            is MainNavGraphActivity -> {
                                MainNavGraphActivity.DEFAULT_TAB_INDEX
                                MainNavGraph.viewModel(activity).navigateTo(path)
                                e3_2.a(activity).popToHomeOrFinish(activity)
                            }
                            else -> {
                                val defaultTabIndex = MainNavGraphActivity.DEFAULT_TAB_INDEX
                                val intent = Intent(activity, MainNavGraphActivity::class.java)
                                intent.putExtra("NAVIGATION_PATH_KEY", path)
                                // CLEAR_TOP removes the activities above an existing
                                // MainNavGraphActivity, and SINGLE_TOP lets that instance receive
                                // the intent without being recreated.
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                activity.startActivity(intent)
                            }
                        }
                    }
                    is ShowUnavailable -> {
                        // The sheet that tells this version of the app can't do it, with its texts.
                        val sheet = GenericDialogBottomSheet.k(fragment.requireContext(), R.string.ac_unavailable_title, R.string.ac_unavailable_body, R.string.ac_unavailable_action, null)
                        // Only the built sheet's arguments are passed on; the navigation action
                        // decides which destination receives them.
                        fragment.findNavController()
                            .navigate(R.id.action_todayItemsFragment_to_contentUpdateUnavailableDialogFragment, sheet.arguments, null)
                    }
                    is HideEmptyCardButtons -> {
                        (
                            fragment
                                .todayItemsAdapter
                        ).run {
                            // Setting the flag and then rebuilding makes an empty list bind its
                            // empty row with the buttons hidden. When items are present, the flag
                            // is stored but has no visible effect until the list becomes empty.
                            emptyStateShown = true
                            updateItems()
                        }
                    }
                }
                return Unit
            }
            4 -> {
                val interaction = arg as EmptyCardViewHolder.Action
                val fragment = target as TodayItemsFragment
                val homeViewModel = fragment.model as TodayItemsViewModel
                when (interaction) {
                    // Positive refetches the user and the today items; Negative posts
                    // HideEmptyCardButtons, which the kind 3 branch handles.
                    EmptyCardViewHolder.Action.Positive -> homeViewModel.fetchUserAndTodayItems()
                    EmptyCardViewHolder.Action.Negative -> homeViewModel.events.value = HideEmptyCardButtons()
                }
                return Unit
            }
            else -> {
                // Any callbackKind other than 0 to 4 ends here: target must be a BalloonPresenter,
                // and arg must be the tapped View, which anchors the balloon.
                val button = arg as View
                val balloonPresenter = target as BalloonPresenter
                val context = button.context
                val title = context.getString(R.string.today_items_explanation_title)
                val content = context.getString(R.string.today_items_explanation_text)
                balloonPresenter.showBalloon(button, title, content, null)
                return Unit
            }
        }
    }
}
