/*
 * Bundles many small one-argument callbacks behind a single function type. The kind given to the
 * constructor picks a branch of invoke, which casts owner and payload to the types that branch
 * expects and applies them to the call argument. Most branches pass a click on to a view holder's
 * listener and return Unit. Others set navigation options, map a back stack entry, write debug
 * feature flags, filter LiveData updates, feed refreshed lists to adapters, load a page or update
 * view model state. If owner or payload has the wrong type for the kind, the call fails with
 * ClassCastException.
 */
package app.contact

import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import androidx.compose.runtime.MutableState
import androidx.lifecycle.MediatorLiveData
import androidx.work.impl.model.l_2
import app.entity.IxveTorArtifactEntity
import app.entity.TimelineArtifactEntity
import co.zenrivel.zenrivel.ixvetor.IxveTorAdapter
import co.zenrivel.zenrivel.ixvetor.IxveTorArtifactViewHolder
import co.zenrivel.zenrivel.ixvetor.IxveTorFragment
import co.zenrivel.zenrivel.ixvetor.IxveTorFragmentV2
import co.zenrivel.zenrivel.ixvetor.ConversationViewHolder
import co.zenrivel.zenrivel.ac.history.IxveTorHistoryFragment
import co.zenrivel.zenrivel.ixvetor.model.History
import co.zenrivel.zenrivel.ixvetor.model.TimelineArtifactPageable
import co.zenrivel.zenrivel.analytics.events.EnrollmentSelected
import co.zenrivel.zenrivel.analytics.events.GroupCoachingSessionCurriculumExpanded
import co.zenrivel.zenrivel.coaching.details.DetailsAction
import co.zenrivel.zenrivel.coaching.details.EngagedCoachingDetailsFragment
import co.zenrivel.zenrivel.coaching.details.OverflowMenuListener
import co.zenrivel.zenrivel.coaching.messages.AiChatViewHolder
import co.zenrivel.zenrivel.coaching.messages.CoachChannelItem
import co.zenrivel.zenrivel.coaching.messages.SecondaryChannelItem
import co.zenrivel.zenrivel.coaching.messages.SupportViewHolder
import co.zenrivel.zenrivel.coaching.plan.CoachingPlanActionHandler
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleDeferredAction
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.SessionCurriculumItem
import co.zenrivel.zenrivel.coaching.schedule.AppointmentItem
import co.zenrivel.zenrivel.coaching.schedule.GroupCoachingItem
import co.zenrivel.zenrivel.coaching.schedule.SessionCardViewHolder
import co.zenrivel.zenrivel.coaching.schedule.SessionRowViewHolder
import co.zenrivel.zenrivel.discover.CoachingExperience
import co.zenrivel.zenrivel.discover.search.ResourceViewHolder
import co.zenrivel.zenrivel.discover.storycoaching.StoryCoachingListItem
import co.zenrivel.zenrivel.discover.storycoaching.StoryCoachingViewHolder
import co.zenrivel.zenrivel.home.bookmarks.BookmarkType
import co.zenrivel.zenrivel.home.bookmarks.BookmarkViewHolder
import co.zenrivel.zenrivel.home.coaching.HomeCoachingFragment
import co.zenrivel.zenrivel.home.coaching.HomeCoachingViewModel
import co.zenrivel.zenrivel.home.coaching.LaunchNavPath
import co.zenrivel.zenrivel.insights.InsightsItem
import co.zenrivel.zenrivel.insights.InsightsItemViewHolder2
import co.zenrivel.zenrivel.insights.InsightCompleteState
import co.zenrivel.zenrivel.insights.WholePersonInsightsViewModel
import co.zenrivel.zenrivel.models.CoachingEnrollment
import co.zenrivel.zenrivel.models.MemberInsight
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.sessions.schedule.SlimCoach
import co.zenrivel.zenrivel.shared.viewmodels.AiCoachingViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.requireValue
import co.zenrivel.zenrivel.views.widgets.IconButton
import app.ui.holder.CoachViewHolder
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.pubnub.api.endpoints.remoteaction.ComposableRemoteAction
import com.pubnub.api.endpoints.remoteaction.MappingRemoteAction
import app.serializers.ConversationRow
import app.ui.binding.IxveTorBinding
import co.zenrivel.zenrivel.ac.history.FragmentIxveTorHistoryBinding
import databinding.AsyncCoachingFragmentBinding
import app.debug.drawer.DebugState
import app.experiences.ExperienceViewHolder
import app.features.FeatureDefinition
import app.features.FeatureFlags
import handlers.ResponseMapper
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import app.lambda.ValueMapper
import navigation.NavBackStackEntry
import navigation.NavController
import navigation.NavEntry
import navigation.NavGraphEntry
import navigation.NavOptionsBuilder
import navigation.NavOptionsValues
import navigation.NavigationOptions
import navigation.Navigator
import navigation.addInDefaultArgs
import tracking.track

/**
 * Several one-argument lambdas merged into one class: [kind] selects the body, [owner] and
 * [payload] are the values it captured.
 */
class LambdaDispatcher(val kind: Int, val owner: Any?, val payload: Any?) : (Any?) -> Any? {
  /**
   * Any kind other than 0 through 28 falls to the else branch. Only kinds 3, 4, 5 and 15 return
   * something other than Unit.
   */
  override fun invoke(a0: Any?): Any? = when (kind) {
    // The listener is nullable, so a tap before one is set does nothing.
    0 -> { (owner as PreferenceAdapter).listener?.invoke(payload as ContactPreferenceValue); Unit }
    1 -> { (owner as CoachViewHolder).coachClickListener.onClick(payload as SlimCoach); Unit }
    2 -> {
      val builder = a0 as NavOptionsBuilder
      // A fresh NavOptionsValues supplies the values. Enter and exit animations are forced to 0,
      // and the pop animations keep that object's defaults.
      val animValues = NavOptionsValues()
      animValues.enter = 0
      animValues.exit = 0
      val options = builder.builder
      options.enterAnim = animValues.enter
      options.exitAnim = animValues.exit
      options.popEnterAnim = animValues.popEnter
      options.popExitAnim = animValues.popExit
      val destination = owner as NavEntry
      // Only graph destinations get a popUpTo. Plain destinations navigate with the animation
      // settings alone.
      if (destination is NavGraphEntry) {
        val navController = payload as NavController
        // Pop to the graph's start destination unless the current destination's parent is in this hierarchy
        if (generateSequence(destination, ValueMapper(21)).none { it == navController.impl.currentDestination()?.parent }) {
          // The target is the id of the last element in the sequence generated from the
          // controller's graph. Setting inclusive removes that entry from the back stack as well,
          // rather than keeping it under the new one.
          builder.popUpToId = (generateSequence(navController.impl.graph(), ValueMapper(22)).last() as NavEntry).id
          builder.inclusive = true
        }
      }
      Unit
    }
    3 -> {
      // Maps an existing back stack entry through the navigator. It returns null when the entry
      // has no destination or the navigator returns null.
      val entry = a0 as NavBackStackEntry
      val destination = entry.destination
      var result: Any? = null
      if (destination != null) {
        val entryImpl = entry.impl
        val arguments = entryImpl.arguments()
        val navigator = owner as Navigator
        val target = navigator.navigate(destination, arguments, payload as NavigationOptions?)
        if (target != null) {
          // If the navigator returns the same destination, the original entry is reused. Otherwise
          // a new entry is created for the returned target, with that target's default arguments
          // added to the entry's arguments.
          result = if (target == destination) entry else navigator.state().createBackStackEntry(target, target.addInDefaultArgs(entryImpl.arguments()))
        }
      }
      result
    }
    4 -> (owner as ComposableRemoteAction<*, *>).b(payload as Consumer<Any?>, a0)
    5 -> (owner as MappingRemoteAction<*, *>).b(payload as Consumer<Any?>, a0)
    // Stores a debug override under the feature's name. On writes true, Off writes false, and any
    // other state removes the key so that no override is stored. apply() writes asynchronously.
    6 -> { val state = a0 as DebugState; val flags = owner as FeatureFlags; val definition = payload as FeatureDefinition; if (state == DebugState.On) flags.storage.preferences.edit().putBoolean(definition.name, true).apply() else if (state == DebugState.Off) flags.storage.preferences.edit().putBoolean(definition.name, false).apply() else flags.storage.preferences.edit().remove(definition.name).apply(); Unit }
    7 -> { (owner as ExperienceViewHolder).experienceClickListener.invoke(payload as CoachingExperience); Unit }
    // Passes values to the MediatorLiveData only when they change. The first value always passes,
    // even if it equals the current one, and then the flag is cleared. For example, starting from
    // null: null is set the first time, a second null is skipped, "a" is set and a repeated "a" is
    // skipped. Equality uses equals.
    8 -> { val output = owner as MediatorLiveData<Any?>; val previousValue = output.value; val firstTime = payload as Ref.BooleanRef; if ((firstTime.element) || (previousValue == null && a0 != null) || (previousValue != null && previousValue != a0)) { firstTime.element = false; output.value = a0 }; Unit }
    // Stops the refresh spinner, then splits the sections with partition, which keeps their order.
    // Non-History entries go to the main adapter. Only the last History's artifacts go to the
    // payload adapter, and if there is no History that adapter keeps its old list. A null list or
    // binding throws NullPointerException through the !! operator.
    9 -> { val sections = a0 as List<*>?; val fragment = owner as IxveTorFragment; (fragment.binding!! as IxveTorBinding).refreshLayout.isRefreshing = false; val (historyList, artifactList) = sections!!.partition { it is History }; fragment.acMainAdapter.submitList(artifactList); (historyList.lastOrNull() as? History)?.artifacts?.let { (payload as IxveTorAdapter).submitList(it) }; Unit }
    // Works like kind 9 for the V2 fragment, and also hides the full-screen progress indicator.
    10 -> { val sections = a0 as List<*>?; val fragment = owner as IxveTorFragmentV2; (fragment.binding!! as AsyncCoachingFragmentBinding).srl.isRefreshing = false; fragment.hideFullScreenProgress(); val (historyList, artifactList) = sections!!.partition { it is History }; fragment.acMainAdapter.submitList(artifactList); (historyList.lastOrNull() as? History)?.artifacts?.let { (payload as IxveTorAdapter).submitList(it) }; Unit }
    11 -> { (owner as ConversationViewHolder).clickListener.invoke(payload as ConversationRow); Unit }
    12 -> { (owner as IxveTorArtifactViewHolder).clickListener.invoke(payload as TimelineArtifactEntity); Unit }
    13 -> { (owner as IxveTorArtifactViewHolder).clickListener.invoke(payload as IxveTorArtifactEntity); Unit }
    // Works like kind 9, using the history fragment's swipe-refresh layout.
    14 -> { val sections = a0 as List<*>?; val fragment = owner as IxveTorHistoryFragment; (fragment.binding!! as FragmentIxveTorHistoryBinding).swipeRefresh.isRefreshing = false; val (historyList, artifactList) = sections!!.partition { it is History }; fragment.acMainAdapter.submitList(artifactList); (historyList.lastOrNull() as? History)?.artifacts?.let { (payload as IxveTorAdapter).submitList(it) }; Unit }
    // Requests the given page index using the section's read flag and sort parameter, and returns
    // the result of passing the response through a ResponseMapper built from the logger and this
    // pageable.
    15 -> { val pageIndex = a0 as Int; val pageable = owner as TimelineArtifactPageable; pageable.ixveTorApi.getTimelineArtifactsForMember(pageIndex, pageable.section.read, pageable.section.sortQueryParam).c(ResponseMapper(payload as ErrorLogger, 12, pageable, false)) }
    // After the message is sent, the input state is cleared so the text field empties.
    16 -> { val messageText = a0 as String; (owner as AiCoachingViewModel).sendMessageToCurrentConversation(messageText); (payload as MutableState<String>).value = ""; Unit }
    // Builds a popup anchored to the icon button, with one item per action. All items share
    // Menu.NONE as group and id and differ only in their order, which follows the list index. The
    // fragment's OverflowMenuListener handles the clicks.
    17 -> { val anchor = (payload as l_2).d as IconButton; val fragment = owner as EngagedCoachingDetailsFragment; var menu = PopupMenu(fragment.context, anchor); for ((index, action: DetailsAction) in fragment.actions.withIndex()) { menu.menu.add(Menu.NONE, Menu.NONE, Menu.NONE + index, action.titleRes) }; menu.setOnMenuItemClickListener(OverflowMenuListener(fragment)); menu.show(); Unit }
    18 -> { (owner as AiChatViewHolder).supportClickListener.invoke(payload as CoachChannelItem); Unit }
    19 -> { (owner as SupportViewHolder).supportClickListener.invoke(payload as SecondaryChannelItem); Unit }
    20 -> { (owner as CoachingPlanActionHandler).invoke(payload as SessionOption); Unit }
    // Flips the expanded flag. Analytics are tracked only when the item expands, not when it
    // collapses, but the deferred action runs on every toggle.
    21 -> { val item = owner as SessionCurriculumItem; val expandedState = item.expandedState; expandedState.value = !(expandedState.requireValue() as Boolean); if (expandedState.value == true) item.analytics.track(GroupCoachingSessionCurriculumExpanded(item.sessionId, item.titleString, item.sessionNumber)); (payload as CoachingCircleDeferredAction).invoke(); Unit }
    22 -> { (owner as SessionCardViewHolder).newSessionClickListener.invoke(payload as AppointmentItem); Unit }
    23 -> { (owner as SessionRowViewHolder).newSessionClickListener.invoke(payload as GroupCoachingItem); Unit }
    24 -> { (owner as ResourceViewHolder).resourceClickListener.invoke(payload as ResourceDto); Unit }
    25 -> { (owner as StoryCoachingViewHolder).itemClickListener.invoke(payload as StoryCoachingListItem); Unit }
    26 -> { (owner as BookmarkViewHolder).clickListener.invoke(payload as BookmarkType); Unit }
    27 -> {
      val viewModel = (owner as HomeCoachingFragment).model as HomeCoachingViewModel
      val enrollment: CoachingEnrollment = payload as CoachingEnrollment
      // Tracks the selection before the deep link is resolved, so the event is recorded even when
      // resolution fails. A missing details deep link throws NullPointerException through the !!
      // operator.
      viewModel.analytics.track(EnrollmentSelected(enrollment.id, enrollment.type, enrollment.recommended))
      val navigationPath = viewModel.navigator.resolve(DeepLinkUri(enrollment.links.detailsDeeplinkUrl!!.href))
      val message = "UnknownDeepLink on ${enrollment.id}"
      if (navigationPath == null) {
        // The exception is never thrown. It only carries a stack trace to the logging call, and no
        // navigation event is emitted.
        val error: Throwable = UnexpectedNullObjectException(message)
        val stackTrace = error.stackTrace
        // Drop the topmost frame from the reported trace
        error.stackTrace = stackTrace.copyOfRange(1, error.stackTrace.size)
        l2_2.b(viewModel.logger, message, error, 4)
      } else {
        // A resolved path is published as a LaunchNavPath event for observers of coachingEvents.
        viewModel.coachingEvents.value = LaunchNavPath(navigationPath)
      }
      Unit
    }
    // Replaces the UI state with a complete state for the payload's insight, flagged with whether
    // the default option was selected.
    28 -> { val isDefaultSelected = a0 as Boolean; (owner as WholePersonInsightsViewModel).uiState.value = InsightCompleteState(payload as MemberInsight, isDefaultSelected); Unit }
    else -> { (owner as InsightsItemViewHolder2).itemClicked.invoke(payload as InsightsItem); Unit }
  }
}
