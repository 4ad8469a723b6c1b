/*
 * Maps values for many call sites through one invoke whose branch is chosen by kind. Each branch
 * casts the untyped input to the type it expects, so a null input or a kind paired with the wrong
 * input throws at the cast. Most branches build list-item keys from a class name, or a class name
 * plus an id. Others wrap filtered coaching lists in Result.success, test a session's coaching
 * type, adjust OkHttp or image request builders, or apply a debug override to the mobile
 * configuration.
 */
package co.zenrivel.zenrivel.activities

import android.content.Context
import android.view.View
import app.entity.ActivityEntity
import co.zenrivel.zenrivel.network.data.responses.ActivityResponse
import io.reactivex.rxjava3.functions.Function
import android.widget.CheckBox
import co.zenrivel.zenrivel.coaching.plan.CoachingCircleOptionItem
import co.zenrivel.zenrivel.coaching.plan.CoachingOptionHeaderItem
import co.zenrivel.zenrivel.coaching.plan.GroupInfoItem
import co.zenrivel.zenrivel.coaching.plan.PlanItem
import co.zenrivel.zenrivel.coaching.plan.ScheduleHeaderItem
import co.zenrivel.zenrivel.coaching.plan.SessionOptionItem
import co.zenrivel.zenrivel.coaching.plan.WorkshopOptionItem
import co.zenrivel.zenrivel.coaching.plan.group.cohort.CohortListItem
import co.zenrivel.zenrivel.coaching.plan.group.cohort.CoachingCircleItem
import co.zenrivel.zenrivel.coaching.plan.group.cohort.DayOfWeekSeparator
import co.zenrivel.zenrivel.coaching.plan.group.cohort.Header
import co.zenrivel.zenrivel.coaching.plan.group.cohort.Workshop
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.SessionCurriculumItem
import co.zenrivel.zenrivel.coaching.schedule.AppointmentItem
import co.zenrivel.zenrivel.coaching.schedule.GroupCoachingItem
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListHeaderItem
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListItem
import co.zenrivel.zenrivel.discover.CardItem
import co.zenrivel.zenrivel.discover.DiscoverSection
import co.zenrivel.zenrivel.discover.search.GrowthFocusAreaFilter
import co.zenrivel.zenrivel.home.bookmarks.BookmarkType
import co.zenrivel.zenrivel.home.goalactions.GoalActionDetailsItem
import co.zenrivel.zenrivel.home.goalactions.GoalActionItem
import co.zenrivel.zenrivel.home.goals.CompletedAction
import co.zenrivel.zenrivel.home.goals.CompletedGoal
import co.zenrivel.zenrivel.home.goals.CompletedItemBase
import co.zenrivel.zenrivel.home.goals.GoalDetailsItem
import co.zenrivel.zenrivel.home.goals.GoalItem
import co.zenrivel.zenrivel.home.goals.Header as CompletedHeader
import co.zenrivel.zenrivel.home.goals.Month
import co.zenrivel.zenrivel.home.todayItems.DetailsViewType
import co.zenrivel.zenrivel.home.todayItems.TodayItemBase
import co.zenrivel.zenrivel.insights.InsightsItem
import co.zenrivel.zenrivel.manage.plans.plan.PlanEntry
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.InterventionType
import co.zenrivel.zenrivel.models.MobileConfiguration
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.models.filterOutConnect
import co.zenrivel.zenrivel.shared.viewmodels.Identifiable
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import config.ConfigProvider
import config.ProductionConfig
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import okhttp3.OkHttpClient

// Several mapping functions in one class; [kind] selects which one runs.
class ActivityMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                var configuration = input as MobileConfiguration
                // The override is checked only outside the production config. A missing preference
                // reads as false and keeps the fetched configuration; true replaces it with one
                // built from the version string 99.99.99.
                if (ConfigProvider.getConfig() !is ProductionConfig) {
                    if (AppGlobals.context().getSharedPreferences("DEBUG_APP_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                            .getBoolean("FORCE_UPGRADE_REQUIRED_KEY", false)
                    ) {
                        configuration = MobileConfiguration("99.99.99")
                    }
                }
                configuration
            }
            1 -> (input as Identifiable).id
            // Header kinds map to their singleton INSTANCE and options to "ClassName:id", e.g. a
            // SessionOptionItem whose option id is 7 gives "SessionOptionItem:7". Any other item
            // falls back to its class name, so two such items of one class share a key.
            2 -> when (val item = input as PlanItem) {
                is ScheduleHeaderItem -> ScheduleHeaderItem.INSTANCE
                is SessionOptionItem -> "SessionOptionItem:${item.sessionOption.id}"
                is GroupInfoItem -> GroupInfoItem.INSTANCE
                is CoachingCircleOptionItem -> "CoachingCircleOptionItem:${item.groupCoachingOption.id}"
                is WorkshopOptionItem -> "WorkshopOptionItem:${item.groupCoachingOption.id}"
                is CoachingOptionHeaderItem -> "CoachingOptionHeaderItem:${item.title}"
                else -> item.javaClass.simpleName
            }
            // Always succeeds; the list inside is whatever filterOutConnect returns.
            3 -> Result.success((input as List<SessionOption>).filterOutConnect())
            // Kinds 4 to 6 each compare a SessionOption's coachingType against one constant.
            4 -> (input as SessionOption).coachingType == SessionOption.CoachingTypes.ON_DEMAND
            5 -> (input as SessionOption).coachingType == SessionOption.CoachingTypes.PRIMARY
            6 -> (input as SessionOption).coachingType == SessionOption.CoachingTypes.CARE
            // Keeps only series whose interventionType is COACHING_CIRCLE; an empty input gives a
            // successful empty list.
            7 -> Result.success(
                (input as List<GroupCoachingSeries>)
                    .filter { it.interventionType == InterventionType.COACHING_CIRCLE }
            )
            // Cohort and workshop rows key by cohort id, headers and separators by their text, so
            // two headers with equal text share a key.
            8 -> when (val item = input as CohortListItem) {
                is CoachingCircleItem -> item.getCohort().id
                is Header -> item.header
                is DayOfWeekSeparator -> item.message
                is Workshop -> item.getCohort().id
                else -> item.javaClass.simpleName
            }
            9 -> (input as SessionCurriculumItem).sessionId
            10 -> (input as ResourceDto).id
            // Headers key by class name alone; appointments and group coaching entries add their
            // id, e.g. "AppointmentItem:42".
            11 -> when (val item = input as ScheduleListItem) {
                is ScheduleListHeaderItem -> item.javaClass.simpleName
                is AppointmentItem -> "${item.javaClass.simpleName}:${item.id}"
                is GroupCoachingItem -> "${item.javaClass.simpleName}:${item.id}"
                else -> item.javaClass.simpleName
            }
            12 -> (input as DiscoverSection).id
            13 -> (input as CardItem).recommendedItemId
            14 -> (input as GrowthFocusAreaFilter).id
            // Looks up a CheckBox in the given view by a fixed resource id and yields null if the
            // view has no such child.
            15 -> (input as View).findViewById<CheckBox>(2131362705)
            16 -> (input as ResourceDto).id
            // Every bookmark of one subclass yields the same key.
            17 -> (input as BookmarkType).javaClass.simpleName
            // Applies a circle crop to the builder in place and returns Unit.
            18 -> {
                val builder = input as ImageRequest.Builder
                builder.transformations(CircleCropTransformation())
                Unit
            }
            // Detail items append the goal action id; any other GoalActionItem keys by class name
            // only.
            19 -> {
                val item = input as GoalActionItem
                if (item is GoalActionDetailsItem) {
                    "${item.javaClass.simpleName}:${item.goalAction.id}}"
                } else {
                    item.javaClass.simpleName
                }
            }
            // Each key pairs class name with a distinguishing value, e.g. Month:<month> or
            // CompletedGoal:<goal id>.
            20 -> when (val item = input as CompletedItemBase) {
                is CompletedHeader -> "${item.javaClass.simpleName}:${item.displayText}"
                is Month -> "${item.javaClass.simpleName}:${item.groupedMonth}"
                is CompletedGoal -> "${item.javaClass.simpleName}:${item.goalItem.goal.id}"
                is CompletedAction -> "${item.javaClass.simpleName}:${item.goalActionItem.goalAction.id}"
                else -> item.javaClass.simpleName
            }
            // Same pattern as kind 19, with GoalDetailsItem appending its goal id.
            21 -> {
                val item = input as GoalItem
                if (item is GoalDetailsItem) {
                    "${item.javaClass.simpleName}:${item.goal.id}"
                } else {
                    item.javaClass.simpleName
                }
            }
            // Items that are DetailsViewType append their todayItem id; the rest key by class
            // name.
            22 -> {
                val item = input as TodayItemBase
                if (item is DetailsViewType) {
                    "${item.javaClass.simpleName}:${item.todayItem.id}"
                } else {
                    item.javaClass.simpleName
                }
            }
            23 -> (input as InsightsItem).type
            24 -> (input as PlanEntry).label
            // Kinds 25 and 27 return the builder untouched.
            25 -> input as OkHttpClient.Builder
            26 -> {
                val builder = input as OkHttpClient.Builder
                // followSslRedirects returns the same builder, so kind 26 yields it with both
                // plain redirects and HTTP/HTTPS cross-protocol redirects turned off.
                builder.followRedirects(false)
                builder.followSslRedirects(false)
            }
            27 -> input as OkHttpClient.Builder
            28 -> {
                // Picks the first assignment that has not ended and has role CONNECT; with no
                // match the result is Result.success(null).
                val caseConnectCoach = (input as List<CoachAssignment>)
                    .firstOrNull { !it.ended && it.role == Role.CONNECT }

                Result.success(caseConnectCoach)
            }
            else -> {
                // Any kind outside 0 to 28 lands here: the coach of the first active CARE
                // assignment, or null, wrapped in ManageProfileHolder.
                val caseCareCoach = (input as List<CoachAssignment>)
                    .firstOrNull { !it.ended && it.role == Role.CARE }
                    ?.coach

                Result.success(ManageProfileHolder(caseCareCoach))
            }
        }
    }

    /**
     * Mappers for rx streams, sharing one instance each: API responses and stored entities to
     * their activity.
     */
    companion object {
        @JvmField
        val RESPONSE_TO_ACTIVITY = Function<Any, Any> { (it as ActivityResponse).activity }

        @JvmField
        val ENTITY_TO_ACTIVITY = Function<Any, Any> { (it as ActivityEntity).activity }
    }
}
