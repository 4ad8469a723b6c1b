/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the integer kind
 * fixed at construction picks a branch, and target and payload are cast to the types that branch
 * expects. Most branches only forward the payload to a callback held by a view holder. Others
 * update view state, publish model events, track analytics or build a popup. A kind paired with
 * the wrong target or payload types is not caught at construction; it fails with
 * ClassCastException when clicked, so creators of this listener must match each kind's pairing to
 * the casts below. Every kind outside 0 to 23, negative values included, falls into the calendar
 * date branch at the end.
 */
package co.zenrivel.zenrivel.ixvetor

import analytics.Analytics2
import analytics.AnalyticsTracker
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.window.layout.WindowMetricsCalculator
import app.ui.binding.ScheduleSuccessBinding
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.message.ContextQuestionViewHolder
import co.zenrivel.zenrivel.analytics.events.ResourceSelected
import co.zenrivel.zenrivel.coaching.details.EngagedCoachingDetailsViewModel
import co.zenrivel.zenrivel.coaching.details.DetailsAction
import co.zenrivel.zenrivel.coaching.details.EngagedCoachingDetailsFragment
import co.zenrivel.zenrivel.coaching.messages.ChannelViewHolder
import co.zenrivel.zenrivel.coaching.messages.ChatListItem
import co.zenrivel.zenrivel.coaching.plan.group.cohort.CohortUiState
import co.zenrivel.zenrivel.coaching.plan.group.cohort.CohortViewHolder2
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleDetailsOverviewFragment
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleViewHolder
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.LaunchShortAssessment
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.ShortAssessmentInfo
import co.zenrivel.zenrivel.fragments.ScheduleCalendarFragment
import co.zenrivel.zenrivel.home.bookmarks.BookmarksViewModel2
import co.zenrivel.zenrivel.home.bookmarks.NavigationLaunchContent
import co.zenrivel.zenrivel.home.bookmarks.ResourceBookmarksFragment
import co.zenrivel.zenrivel.insights.AssessmentCardViewHolder
import co.zenrivel.zenrivel.insights.InsightCardViewHolder
import co.zenrivel.zenrivel.insights.InsightsItem
import co.zenrivel.zenrivel.insights.ResourceCardViewHolder
import co.zenrivel.zenrivel.insights.WpaEmptyStateItem
import co.zenrivel.zenrivel.manage.plans.plan.ConnectWithOthersItem
import co.zenrivel.zenrivel.manage.plans.plan.PlanItemViewHolder
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.ConsumerProduct
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.sessions.schedule.ScheduleSuccessFragment
import co.zenrivel.zenrivel.settings.subscription.ConsumerProductViewHolder
import co.zenrivel.zenrivel.toPixels
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar
import com.appboy.models.cards.BannerImageCard
import com.appboy.models.cards.CaptionedImageCard
import com.appboy.models.cards.ShortNewsCard
import com.appboy.models.cards.TextAnnouncementCard
import com.appboy.ui.widget.BannerImageCardView
import com.appboy.ui.widget.CaptionedImageCardView
import com.appboy.ui.widget.ShortNewsCardView
import com.appboy.ui.widget.TextAnnouncementCardView
import com.courier.android.models.CourierPreferenceTopic
import com.courier.android.models.InboxMessage
import com.courier.android.ui.inbox.MessageItemViewHolder
import com.courier.android.ui.preferences.TopicViewHolder
import com.google.android.material.snackbar.Snackbar
import com.kizitonwose.calendar.view.CalendarView
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.OnBalloonClickListener
import com.skydoves.balloon.OnBalloonOverlayClickListener
import com.skydoves.balloon.annotations.InternalBalloonApi
import explore.ExploreCategoryViewHolder
import functions.NoArgFunction
import app.entity.ArtifactErrorState
import app.entity.ExploreResourceEntity
import java.util.Date
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by many views: [kind] selects the action, [target] and [payload]
 * are the objects that action works on.
 */
class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {

    @OptIn(InternalBalloonApi::class)
    override fun onClick(view: View) {
        when (kind) {
            // Retry runs first, then the progress bar on the ArtifactViewHolder passed as payload
            // is made visible, so a tap shows the spinner at once. If retry throws, the progress
            // bar is not shown.
            0 -> {
                val error = target as ArtifactErrorState
                (error.retry as NoArgFunction<*>).invoke()
                val progress =
                    (payload as ArtifactViewHolder).binding.e as TestableProgressBar
                progress.visibility = View.VISIBLE
            }
            // Kinds 1, 3, 4, 6, 7, 8, 10 and 13 only pass the payload to a callback stored on the
            // target holder; kind 4 passes the cohort inside the state rather than the state
            // itself.
            1 -> {
                val vh = target as ContextQuestionViewHolder
                val action = payload as String
                vh.ctaClickListener.invoke(action)
            }
            2 -> {
                val fragment = target as EngagedCoachingDetailsFragment
                // The action is handled by the fragment's model via onAction, not by the fragment
                // itself.
                val vm = fragment.model as EngagedCoachingDetailsViewModel
                vm.onAction(payload as DetailsAction)
            }
            3 -> {
                val vh = target as ChannelViewHolder
                val item = payload as ChatListItem
                vh.clickListener.invoke(item)
            }
            4 -> {
                val vh = target as CohortViewHolder2
                val state = payload as CohortUiState
                vh.listener.invoke(state.cohort)
            }
            5 -> {
                val fragment = target as CoachingCircleDetailsOverviewFragment
                val info = payload as ShortAssessmentInfo
                // No navigation happens here; the assessment launch is requested by setting a
                // LaunchShortAssessment event on the fragment model's refreshEvents.
                fragment.model
                    .refreshEvents
                    .setValue(LaunchShortAssessment(info))
            }
            6 -> {
                val vh = target as CoachingCircleViewHolder
                val resource = payload as ResourceDto
                vh.clickListener.invoke(resource)
            }
            7 -> {
                val vh = target as ResourceCardViewHolder
                val item = payload as InsightsItem
                vh.itemClicked.invoke(item)
            }
            8 -> {
                val vh = target as InsightCardViewHolder
                val item = payload as InsightsItem
                vh.onItemClick.invoke(item)
            }
            9 -> {
                val vh = target as AssessmentCardViewHolder
                val original = payload as WpaEmptyStateItem
                // The callback receives a new WpaEmptyStateItem built from only the original's
                // isWpmc flag, not the clicked instance itself.
                vh.onItemClick.invoke(WpaEmptyStateItem(original.isWpmc))
            }
            10 -> {
                val vh = target as PlanItemViewHolder
                val item = payload as ConnectWithOthersItem
                vh.planItemClickListener.invoke(item)
            }
            11 -> {
                // Target and payload are Kotlin Ref wrappers, the boxes used for local variables
                // captured and changed inside lambdas. The flag is set to true before the balloon
                // is checked, so it stays set even when the check below throws.
                val tabHintVisible = target as Ref.BooleanRef
                tabHintVisible.element = true
                val balloon = (payload as Ref.ObjectRef<*>).element
                // An unset balloon reference throws UninitializedPropertyAccessException naming
                // balloon, the same error an unread lateinit property gives; the return after it
                // is never reached.
                if (balloon == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("balloon")
                    return
                }
                (balloon as Balloon).dismiss()
            }
            // Builds a popup that lists every recurring conflict as a date and a reason, sized
            // from the current window height, and shows it above the conflicts anchor in the
            // fragment's binding.
            12 -> {
                val fragment = target as ScheduleSuccessFragment
                val conflicts = payload as List<Appointment.RecurringConflictDetails>
                val activity = fragment.requireActivity()
                // Window metrics come from the window library's calculator, which picks the
                // implementation for the running API level.
                val height = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds.height()
                val context = App.appContext
                // Dividing by the pixel size of one dp gives the height in dp; for example 2400 px
                // at 3 px per dp gives 800, and 30 percent of that makes the popup height 240. The
                // fallback of 250 is used only when the dp value is negative.
                val heightDp = (height / 1.0f.toPixels(TypedValue.COMPLEX_UNIT_DIP)).toInt()
                val dialogHeight =
                    if (heightDp >= 0) (heightDp * 0.3).toInt() else 250

                // The popup is bound to the fragment's view lifecycle owner rather than the
                // fragment itself.
                val balloon = Balloon.Builder(fragment.requireContext())
                    .setLayout(R.layout.popup_schedule_recurring_conflicts)
                    .setWidthRatio(1.0f)
                    .setMarginHorizontal(5)
                    .setHeight(dialogHeight)
                    .setArrowSize(15)
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    .setElevation(10)
                    .setArrowColorMatchBalloon(true)
                    .setCornerRadius(10.0f)
                    .setBackgroundColor(-1)
                    .setBalloonAnimation(BalloonAnimation.FADE)
                    .setLifecycleOwner(fragment.getViewLifecycleOwner())
                    .build()

                val datesContainer = balloon.getContentView()
                    .findViewById<LinearLayout>(R.id.scheduleRecurringConflictDates)
                val reasonsContainer = balloon.getContentView()
                    .findViewById<LinearLayout>(R.id.scheduleRecurringConflictReasons)

                // Each conflict adds one text view to both containers in the same order, so the
                // nth date lines up with the nth reason. An empty list still shows the popup, with
                // both columns empty.
                for (details in conflicts) {
                    val dateText: DisplayText =
                        fragment.dateFormatter.formatSessionStartEndDate(details.startsAt)
                    val dateValue = dateText.getText(fragment.requireContext())
                    val dateTextView = fragment.createTextView(dateValue)
                    datesContainer.addView(dateTextView)
                    val reasonTextView = fragment.createTextView(details.reason)
                    reasonsContainer.addView(reasonTextView)
                }

                // The non-null assertion throws if the fragment's binding is null when the click
                // arrives, and then the popup is built and filled but never shown.
                val binding = fragment.binding!! as ScheduleSuccessBinding
                balloon.showAlignTop(binding.conflictsAnchor)
            }
            13 -> {
                val vh = target as ConsumerProductViewHolder
                val product = payload as ConsumerProduct
                vh.switchListener.invoke(product)
            }
            // Kinds 14 to 19 pass target, payload and the clicked view unchanged to a static
            // helper on the card view or holder class, so their behaviour lives in those helpers.
            14 -> {
                val card = target as BannerImageCardView
                val cardData = payload as BannerImageCard
                BannerImageCardView.c(card, cardData, view)
            }
            15 -> {
                val card = target as CaptionedImageCardView
                val cardData = payload as CaptionedImageCard
                CaptionedImageCardView.c(card, cardData, view)
            }
            16 -> {
                val card = target as ShortNewsCardView
                val cardData = payload as ShortNewsCard
                ShortNewsCardView.c(card, cardData, view)
            }
            17 -> {
                val card = target as TextAnnouncementCardView
                val cardData = payload as TextAnnouncementCard
                TextAnnouncementCardView.c(card, cardData, view)
            }
            18 -> {
                val vh = target as MessageItemViewHolder
                val msg = payload as InboxMessage
                MessageItemViewHolder.a(vh, msg, view)
            }
            19 -> {
                val vh = target as TopicViewHolder
                val topic = payload as CourierPreferenceTopic
                TopicViewHolder.a(vh, topic, view)
            }
            20 -> {
                val snackbar = target as Snackbar
                val listener = payload as View.OnClickListener
                // The snackbar is dismissed only after the wrapped listener returns; if that
                // listener throws, the snackbar stays shown.
                listener.onClick(view)
                snackbar.dismiss()
            }
            // Kinds 21 and 22 likewise hand the listener, the balloon and the clicked view to
            // static helpers on Balloon.
            21 -> {
                val listener = target as OnBalloonClickListener
                val balloon = payload as Balloon
                Balloon.d(listener, balloon, view)
            }
            22 -> {
                val listener = target as OnBalloonOverlayClickListener
                val balloon = payload as Balloon
                Balloon.b(listener, balloon, view)
            }
            23 -> {
                val vh = target as ExploreCategoryViewHolder
                val clickListener = vh.clickListener
                val resource = payload as ExploreResourceEntity
                // The holder's clickListener must carry a ResourceBookmarksFragment as its target;
                // the bookmarks model is reached through that fragment, not through the holder.
                val bookmarksFragment = clickListener.target as ResourceBookmarksFragment
                val vm = bookmarksFragment.model as BookmarksViewModel2
                val state = vm.getBookmarkList()

                val dh = vm.analytics
                val resourceId = resource.resourceId
                // indexOf gives -1 when the resource is not in the list, and that -1 is sent as
                // the position. For example, the third of five bookmarks gives position 2 and
                // total 5.
                val position = state.indexOf(resourceId)
                val total = state.size

                val event = ResourceSelected(
                    resourceId,
                    "bookmarks",
                    state,
                    position,
                    total,
                    null
                )
                // The selection is tracked before navigation is requested, so the event is
                // recorded even if setting the navigation state fails afterwards.
                Analytics2.track(dh.delegate as AnalyticsTracker, event)

                val bookmarkState = vm.bookmarkState
                val launch = NavigationLaunchContent(resource.selfUrl)
                // Navigation is requested by setting bookmarkState to a NavigationLaunchContent
                // for the resource's selfUrl, not by navigating from here.
                bookmarkState.setValue(launch)
            }
            else -> {
                // Payload is the picked date and may be null. lastDate is assigned and the
                // calendar redrawn before the non-null assertion on the date, so a null date still
                // clears lastDate and redraws before this branch throws.
                val fragment = target as ScheduleCalendarFragment
                val selectedDate = payload as Date?
                fragment.lastDate = selectedDate

                val binding = fragment.binding!!
                val calendarView = binding.calendarView as CalendarView
                // Redraws the whole calendar instead of only the affected days.
                calendarView.notifyCalendarChanged()

                val model = fragment.schedule!!
                val date = selectedDate!!
                val selectedDateLive = model.selectedDate
                // Blocks reload only when the date actually changes; tapping the date that is
                // already selected skips updateBlocksForDate but still refreshes the subtitle,
                // header and tag below.
                if (selectedDateLive.value != date) {
                    selectedDateLive.setValue(date)
                    model.updateBlocksForDate()
                }

                fragment.setSubtitleDate(date)
                fragment.setHeaderDate(date)
                fragment.updateTag(date)
            }
        }
    }
}
