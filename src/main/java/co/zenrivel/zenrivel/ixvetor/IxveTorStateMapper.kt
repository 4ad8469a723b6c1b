/*
 * Maps one combined emission of recent items, inbox items and the user with their appointment into
 * the screen's feed and toolbar state. On the first call for a given ftuxChecked flag, it reads a
 * stored first-run flag from the user's UX state. If that flag is not true, it raises a tooltip
 * event and records the flag as seen in the background. The feed always starts with the navigation
 * title and four navigation entries, followed by recent items, an upcoming appointment and the
 * inbox section, and each of these is left out when it has nothing to show.
 */
package co.zenrivel.zenrivel.ixvetor

import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.model.BookmarksContentType
import co.zenrivel.zenrivel.ixvetor.model.CoachingContentType
import co.zenrivel.zenrivel.ixvetor.model.DiscoverContentType
import co.zenrivel.zenrivel.ixvetor.model.ExploreNavigationItem
import co.zenrivel.zenrivel.ixvetor.model.ExploreNavigationTitleItem
import co.zenrivel.zenrivel.ixvetor.model.Inbox
import co.zenrivel.zenrivel.ixvetor.model.InboxTitleItem
import co.zenrivel.zenrivel.ixvetor.model.InsightsContentType
import co.zenrivel.zenrivel.ixvetor.model.Recent
import co.zenrivel.zenrivel.ixvetor.model.ScheduledSessionItem
import co.zenrivel.zenrivel.network.GsonProvider
import co.zenrivel.zenrivel.utils.DisplayTextPluralResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import app.entity.ArtifactItem
import com.google.android.gms.internal.mlkit_vision_common.g3_2
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class IxveTorStateMapper(
    val ftuxChecked: Ref.BooleanRef,
    val viewModel: IxveTorViewModelV2,
    ) :
    (Triple<List<Any>, List<Any>, UserAppointment>) -> Unit {
    override fun invoke(combinedResult: Triple<List<Any>, List<Any>, UserAppointment>) {
        // The check runs only while ftuxChecked is false, and the flag is set afterwards whatever
        // the result, so a failed markFtuxSeen is not retried by later emissions.
        if (!ftuxChecked.element) {
            val uxState = combinedResult.third.user.uxState
            val ftuxSeen = if (uxState != null) {
                val seenElement = uxState.findDesiredUxStateJson(uxState.raw, "async_coaching_2024_release_ftux", 0)
                    ?.get("seen")
                // The value counts as seen only if it is a JSON boolean true, or a JSON object
                // that Gson can read as Boolean true. Any other shape, a missing key or a null
                // uxState counts as unseen.
                val seen: Boolean? = when (seenElement) {
                    is JsonPrimitive -> if (seenElement.isBoolean) seenElement.asBoolean else null
                    is JsonObject -> runCatching { GsonProvider.gson().fromJson(seenElement, Boolean::class.javaObjectType) }.getOrNull()
                    else -> null
                }
                seen == true
            } else {
                false
            }

            // An unseen first-run tip is shown once, on the create tab, and stored as seen.
            if (!ftuxSeen) {
                viewModel.screenEvents.value = ShowTooltip
                // The write runs on viewModel.dispatcher inside viewModelScope, so it does not
                // block this call and is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(viewModel.dispatcher) {
                    viewModel.markFtuxSeen()
                }
            }
            ftuxChecked.element = true
        }
        val (recentData, inboxData, userData) = combinedResult

        viewModel.loading.value = false

        val user = userData.user
        viewModel.currentUser = user

        // INBOX
        val inboxItems = if (inboxData.isNotEmpty()) {
            // The list is cast without checking its elements, so they must be ArtifactItem; a
            // wrong element fails only when it is read.
            listOf(
                    InboxTitleItem.INSTANCE,
                    Inbox(inboxData as List<ArtifactItem>, InboxAsyncMessageClicked(viewModel), InboxFailedUploadClicked(viewModel))
            )
        } else {
            emptyList()
        }

        // UPCOMING APPOINTMENT
        val upcomingAppointmentItems = buildList {
            val upcomingAppointment = userData.appointment
            // Only an appointment whose start is still in the future produces an item, so a past
            // or absent appointment leaves this list empty.
            if (upcomingAppointment != null && upcomingAppointment.startsAt.after(Date())) {
                val upcomingAppointmentTitle = DisplayTextResId(R.string.ac_upcoming_appointment_title)
                val now = LocalDateTime.now()
                // Each count is truncated to whole units. Example: a start 1 day 5 hours away
                // gives days 1 and picks the day plural. A start 5 hours 30 minutes away gives
                // days 0 and hours 5. A start 40 seconds away gives 0 for all three, so it falls
                // to the minutes branch with 0.
                val days = now.until(g3_2.h(upcomingAppointment.startsAt), ChronoUnit.DAYS)
                val hours = now.until(g3_2.h(upcomingAppointment.startsAt), ChronoUnit.HOURS)
                val minutes = now.until(g3_2.h(upcomingAppointment.startsAt), ChronoUnit.MINUTES)
                val startDateTime = g3_2.h(upcomingAppointment.startsAt)
                // Every branch passes the same format string with the coach name and the count;
                // only the count and the plural resource change.
                val startsInText = when {
                    days > 0 -> DisplayTextResIdWithArgs(R.string.ac_upcoming_appointment_with_number_day_singular_text, upcomingAppointment.coach.name ?: "", days,
                            DisplayTextPluralResIdWithArgs(R.plurals.ac_upcoming_appointment_number_day_plurals, now.until(startDateTime, ChronoUnit.DAYS).toInt()))
                    hours > 0 -> DisplayTextResIdWithArgs(R.string.ac_upcoming_appointment_with_number_day_singular_text, upcomingAppointment.coach.name ?: "", hours,
                            DisplayTextPluralResIdWithArgs(R.plurals.ac_upcoming_appointment_number_hours_plurals, now.until(startDateTime, ChronoUnit.HOURS).toInt()))
                    else -> DisplayTextResIdWithArgs(R.string.ac_upcoming_appointment_with_number_day_singular_text, upcomingAppointment.coach.name ?: "", minutes,
                            DisplayTextPluralResIdWithArgs(R.plurals.ac_upcoming_appointment_number_minutes_plurals, now.until(startDateTime, ChronoUnit.MINUTES).toInt()))
                }
                val coachName = upcomingAppointment.coach.name ?: ""
                add(ScheduledSessionItem(upcomingAppointment.id, upcomingAppointmentTitle, startsInText, coachName, viewModel::scheduledSessionClick))
            }
        }
        val upcomingAndInboxItems = upcomingAppointmentItems + inboxItems

        // RECENT ITEMS
        val recentItems = if (recentData.isNotEmpty()) {
            // At most the first three recent entries go into a single Recent item.
            listOf(
                    Recent(recentData.take(3) as List<ArtifactItem>, RecentAsyncMessageClicked(viewModel), RecentFailedUploadClicked(viewModel), RecentHistoryClicked(viewModel))
            )
        } else emptyList()
        val contentItems = recentItems + upcomingAndInboxItems

        // enter data into Recycler adapter
        viewModel.feedState.value = listOf(
                        ExploreNavigationTitleItem.INSTANCE,
                        ExploreNavigationItem(CoachingContentType.INSTANCE, NavigationItemClick1(viewModel)),
                        ExploreNavigationItem(InsightsContentType.INSTANCE, NavigationItemClick2(viewModel)),
                        ExploreNavigationItem(DiscoverContentType.INSTANCE, NavigationItemClick3(viewModel)),
                        ExploreNavigationItem(BookmarksContentType.INSTANCE, NavigationItemClick4(viewModel))
                ) + contentItems

        // enter data to toolbar
        val avatar = user.avatar
        // The thumbnail link may be null. The tag uses currentUser, which was set to this same
        // user above.
        val image = TrackableCoilUrl(avatar?.links?.thumbnail?.href,
                null,
                "avatar-for-user-id:${viewModel.currentUser?.id}")
        viewModel.toolbar.value = ToolbarState(image, ContentStateAction(viewModel, 0), ContentStateAction(viewModel, 1))
    }
}
