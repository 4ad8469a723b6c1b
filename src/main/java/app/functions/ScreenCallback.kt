/*
 * Holds two captured values and a type number in a two-argument function; invoke runs one of
 * eleven branches chosen by type. Types 0 to 3 build a composable lambda around the captured
 * values and call it with p1 and a number from b_2.w. Types 4 to 9 react to a UI event: they send
 * an analytics-tagged click, forward a popup menu choice, report a login error, fill session coach
 * details, open support, or forward a touch to Balloon.a. Any other type stores a coroutine
 * context element into an array. Every value is cast in its branch, so arguments must match the
 * type.
 */
package app.functions

import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.b_2
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.j_2
import androidx.compose.ui.p
import androidx.compose.ui.s
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import analytics.AnalyticsTracker
import analytics.compose.ProvideAnalytics
import contact.PreferredContactMethod
import app.contact.PlatformMethod
import co.zenrivel.zenrivel.analytics.events.DiscoverGroupCoachingCardSelected
import co.zenrivel.zenrivel.coaching.ai.ui.GradientBackground
import co.zenrivel.zenrivel.discover.DiscoverItemClickHandler
import co.zenrivel.zenrivel.home.todayItems.TodayItemViewHolder
import co.zenrivel.zenrivel.login.LoginViewModel
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.RegistrationStatus
import co.zenrivel.zenrivel.models.RoleIndexMapping
import co.zenrivel.zenrivel.models.TodayItem
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.sessions.details.CoachContactInfo
import co.zenrivel.zenrivel.sessions.details.ContactMethod
import co.zenrivel.zenrivel.sessions.details.SessionDetailsData
import co.zenrivel.zenrivel.sessions.details.SessionDetailsViewModel
import co.zenrivel.zenrivel.settings.ZendeskSetup
import co.zenrivel.zenrivel.shared.models.CoachingStyle
import co.zenrivel.zenrivel.ui.mvvm.SwitchInvoker
import co.zenrivel.zenrivel.utils.AppUtils
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.external.ZendeskUnavailableDialog
import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_common.v2_2
import com.google.android.gms.internal.mlkit_vision_common.w2_2
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.annotations.InternalBalloonApi
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import retrofit2.HttpException
import zendesk.support.requestlist.RequestListActivity

class ScreenCallback(
    private val token: Any?,
    private val param: Any?,
    other: Int,
    private val type: Int
) : (Any?, Any?) -> Any? {

    /**
     * Reorders the arguments so the type number comes first and fills other with 0.
     */
    constructor(type: Int, token: Any?, param: Any?) : this(token, param, 0, type)

    @OptIn(InternalBalloonApi::class)
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (type) {
            0 -> {
                // Types 0 and 1 pass 1 to b_2.w, while types 2 and 3 pass 49. In every case the
                // result goes in as the second argument when the lambda is called with p1.
                val isChanged = b_2.w(1)
                val body: @Composable () -> Unit = { v2_2.a(token as CoachingStyle?, param as p) }
                (body as (j_2, Int) -> Unit).invoke(p1 as j_2, isChanged)
                Unit
            }

            1 -> {
                val isChanged = b_2.w(1)
                val body: @Composable () -> Unit = { w2_2.a(token as String, param as s) }
                (body as (j_2, Int) -> Unit).invoke(p1 as j_2, isChanged)
                Unit
            }

            2 -> {
                val isChanged = b_2.w(49)
                val content = param as androidx.compose.runtime.internal.a_2
                // The wrapped content is called with currentComposer and 0, so it runs inside the
                // ProvideAnalytics scope built from token.
                val body: @Composable () -> Unit = {
                    ProvideAnalytics(token as AnalyticsTracker) { content.invoke(currentComposer, 0) }
                }
                (body as (j_2, Int) -> Unit).invoke(p1 as j_2, isChanged)
                Unit
            }

            3 -> {
                val isChanged = b_2.w(49)
                val content = param as androidx.compose.runtime.internal.a_2
                val body: @Composable () -> Unit = {
                    GradientBackground(token as s) { content.invoke(currentComposer, 0) }
                }
                (body as (j_2, Int) -> Unit).invoke(p1 as j_2, isChanged)
                Unit
            }

            4 -> {
                val group = p1 as GroupCoachingSeries
                // The event's registered flag is true only when the series status is REGISTERED;
                // every other status gives false.
                val eventData = DiscoverGroupCoachingCardSelected(
                    group.id,
                    group.curriculum.id,
                    group.curriculum.title,
                    group.registrationStatus == RegistrationStatus.REGISTERED,
                    group.interventionType.analyticsInterventionType(),
                )
                (token as DiscoverItemClickHandler).invoke(group, eventData)
                Unit
            }

            5 -> {
                val balloon = p1 as Balloon
                val menu = p2 as BetterPopupMenu.PopupMenuItem
                (token as TodayItemViewHolder).popUpMenuListener.invoke(param as TodayItem, menu)
                balloon.dismiss()
                Unit
            }

            6 -> {
                val throwable = p1 as Throwable
                // The flag is true only for an HttpException with code 404; any other throwable,
                // or any other code, passes false.
                val isTimeout = throwable is HttpException && throwable.code() == 404
                (token as LoginViewModel).userPreferences.report(
                    param as String,
                    throwable,
                    isTimeout
                )
                Unit
            }

            7 -> {
                val fullName = p1 as String
                val firstName = p2 as String
                val data = token as SessionDetailsData
                val assignment = data.coachingAssignment
                val role = assignment?.role
                val spec = assignment?.specialty
                val roleText: DisplayText?

                when (if (role == null) -1 else RoleIndexMapping.index[role.ordinal]) {
                    1 -> {
                        roleText = when {
                            // A null user, or a directPayer that is false or null, falls through
                            // to the second resource.
                            data.user?.directPayer == true -> DisplayTextResId(2132018525)
                            else -> DisplayTextResId(2132018521)
                        }
                    }

                    2 -> {
                        // A null specialty is logged here with errorLogger and again below with
                        // errorReporter, because roleText stays null.
                        if (spec == null) {
                            val error = UnexpectedNullObjectException("Unexpected Null Object")
                            // Drop the first frame so the reported trace starts at the caller.
                            error.stackTrace = error.stackTrace.copyOfRange(1, error.stackTrace.size)
                            ResponseDefaults.errorLogger.log(
                                message = "Unexpected Null Object",
                                throwable = error
                            )
                            roleText = null
                        } else {
                            roleText = DisplayTextResIdWithArgs(
                                2132018538,
                                spec
                            )
                        }
                    }

                    3 -> {
                        roleText = DisplayTextResId(2132018523)
                    }

                    4 -> {
                        roleText = DisplayTextResId(2132018519)
                    }

                    5 -> {
                        roleText = DisplayTextResId(2132018532)
                    }

                    6 -> {
                        roleText = DisplayTextResId(2132018522)
                    }

                    else -> {
                        roleText = null
                    }
                }

                val message = "Unable to determine role text for CoachAssignment.id=${assignment?.id}"
                (param as SessionDetailsViewModel).let {
                    // A null roleText is only reported; the contact info below is still set, with
                    // a null role text.
                    if (roleText == null) {
                        val error = UnexpectedNullObjectException(message)
                        // Drop the first frame so the reported trace starts at the caller.
                        error.stackTrace = error.stackTrace.copyOfRange(1, error.stackTrace.size)
                        l2_2.b(it.errorReporter, message, error, 4)
                    }
                    // If user is null, the !! throws NullPointerException before any state is set.
                    val preferredContactMethod = data.user!!.preferredContactMethod
                    // The first option whose dtoName matches wins. With no match, the platform
                    // method's display name is used.
                    val preference = PreferredContactMethod.values()
                        .firstOrNull { option -> option.dtoName == preferredContactMethod }
                    // For example, if no option's dtoName equals the user's value, including when
                    // that value is null, PLATFORM's display name resource is used.
                    val contactMethodResId = preference?.displayNameResId ?: PlatformMethod.PLATFORM.displayNameResId
                    // Both state values use the same contact method resource; the full name goes
                    // into the coach info and the first name into the contact method.
                    it.coachContactInfo.value = CoachContactInfo(fullName, contactMethodResId, roleText)
                    it.contactMethodState.value = ContactMethod(
                        firstName,
                        contactMethodResId,
                    )
                }
                Unit
            }

            8 -> {
                val isAvailable = p1 as Boolean
                val fragmentManager = p2 as FragmentManager
                val activity = token as FragmentActivity
                // When support is available, the request list opens only if Espresso is not
                // available; otherwise nothing is shown. When support is unavailable, a dialog is
                // shown under a fixed tag.
                if (isAvailable) {
                    if (!AppUtils.isEspressoAvailable()) {
                        RequestListActivity.builder()
                            .show(activity, ZendeskSetup.buildConfiguration())
                    }
                } else {
                    ZendeskUnavailableDialog().apply {
                        viewModel = SwitchInvoker(
                            activity,
                            4
                        )
                    }
                        .show(fragmentManager, "ZENDESK_SUPPORT_NOT_AVAILABLE_DIALOG")
                }
                Unit
            }

            9 -> {
                val view = p1 as View
                val motionEvent = p2 as MotionEvent
                val balloon = param as Balloon
                // Returns whatever Balloon.a returns, so this branch does not always return Unit.
                Balloon.a(token as View, balloon, view, motionEvent)
            }

            else -> {
                val element = p2 as CoroutineContext.Element
                val counter = param as Ref.IntRef
                val elements = token as Array<CoroutineContext?>
                // p1 is ignored. Each call writes p2 at the counter's index and then advances it,
                // so calls fill the array in order. For example, a counter at 2 writes slot 2 and
                // leaves 3. The array must be large enough, or ArrayIndexOutOfBoundsException is
                // thrown.
                elements[counter.element++] = element
                Unit
            }
        }
    }
}
