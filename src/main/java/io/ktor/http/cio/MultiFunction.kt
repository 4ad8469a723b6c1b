/*
 * Bundles many small two-argument functions into one class and picks the body with an integer
 * kind. The bodies cover space tests and character lookups, folds over coroutine context elements,
 * weak-map key and entry views, and a publisher error handler. They also include builders that
 * turn a parsed deep-link parameter into a NavigationPath. Every branch casts its arguments to the
 * expected types, so passing the wrong types for a kind throws ClassCastException, even where an
 * argument is otherwise unused. Kinds below 0 or above 25 fall through to the session-detail
 * builder.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package io.ktor.http.cio

import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.network.services.ServiceHolder
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import java.util.AbstractMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.handleCoroutineException
import text.TextMatcher

/**
 * Two-argument function whose behaviour is selected by [kind].
 */
class MultiFunction(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 behave the same: they return true only for the ASCII space, and
                // the Int is cast but ignored.
                val ch = arg1 as Char
                arg2 as Int
                return ch == ' '
            }

            1 -> {
                val ch = arg1 as Char
                arg2 as Int
                return ch == ' '
            }

            2 -> {
                val buffer = arg1 as CharSequence
                val index = arg2 as Int
                // Returns the Char at the index; an out-of-range index throws.
                return buffer[index]
            }

            3 -> {
                val buffer = arg1 as TextMatcher
                val index = arg2 as Int
                // Does the same lookup on the matcher's input.
                return buffer.input[index]
            }

            4 -> {
                val acc = arg1 as String
                val element = arg2 as CoroutineContext.Element
                // Joins element strings with ", ": folding A and then B from an empty string
                // yields "A, B".
                return if (acc.isEmpty()) element.toString() else acc + ", " + element
            }

            5 -> {
                val acc = arg1 as CoroutineContext
                val element = arg2 as CoroutineContext.Element
                // Removing the element's key first lets the new element replace any element with
                // the same key.
                val minusKey = acc.minusKey(element.key)
                val right: CoroutineContext
                // If nothing else remains, the result is the element alone.
                if (minusKey === EmptyCoroutineContext) {
                    right = element
                } else {
                    // Keep the continuation interceptor, if any, at the end of the combined context
                    val interceptor =
                        minusKey[ContinuationInterceptor]
                    if (interceptor == null) {
                        right = CombinedContext(minusKey, element)
                    } else {
                        val left = minusKey.minusKey(ContinuationInterceptor)
                        right = if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            val leftWithoutInterceptorAndElement = CombinedContext(left, element)
                            CombinedContext(leftWithoutInterceptorAndElement, interceptor)
                        }
                    }
                }
                return right
            }

            6 -> {
                // True once any element so far is copyable for child coroutines.
                val element = arg2 as CoroutineContext.Element
                return (arg1 as Boolean) || element is CopyableThreadContextElement<*>
            }

            7 -> {
                // Copyable elements are added as their copies for the child; others as they are.
                val acc = arg1 as CoroutineContext
                val element = arg2 as CoroutineContext.Element
                return if (element is CopyableThreadContextElement<*>) acc + element.copyForChild() else acc + element
            }

            8 -> {
                // A weak map's key view: the key of each entry.
                return arg1
            }

            9 -> {
                // A weak map's entry view: the key and value as an entry.
                return AbstractMap.SimpleEntry(arg1, arg2)
            }

            10 -> {
                // Counts the elements of a collector's context.
                arg2 as CoroutineContext.Element
                // Folding three elements from 0 yields 3.
                return (arg1 as Int) + 1
            }

            11 -> {
                // A publisher's default error handler: cancellation is not reported.
                val second = arg2 as CoroutineContext
                val error = arg1 as Throwable
                if (error !is CancellationException) {
                    // The error is passed along with the given context.
                    handleCoroutineException(second, error)
                }
                return Unit
            }

            12 -> {
                // Kinds 12 to 15, 18, 19 and 21 to 23 wrap an Int path parameter in the matching
                // path; the uri is cast but not used.
                val first = arg1 as Int
                arg2 as DeepLinkUri
                return NavigationPath.JoinVideoChatSession(first)
            }

            13 -> {
                val first = arg1 as Int
                arg2 as DeepLinkUri
                return NavigationPath.CoachingCircleSeriesDetails(first)
            }

            14 -> {
                val first = arg1 as Int
                arg2 as DeepLinkUri
                return NavigationPath.CoachingCircleCohortRegistrationPath(first)
            }

            15 -> {
                val first = arg1 as Int
                arg2 as DeepLinkUri
                return NavigationPath.ViewStoryCoachingDetails(first)
            }

            16 -> {
                // Kinds 16, 17 and 24 do the same with a String parameter.
                val value = arg1 as String
                arg2 as DeepLinkUri
                return NavigationPath.LighthouseConversationView(
                    conversationId = value
                )
            }

            17 -> {
                val value = arg1 as String
                arg2 as DeepLinkUri
                return NavigationPath.UserConfirmation(confirmationToken = value)
            }

            18 -> {
                val first = arg1 as Int
                arg2 as DeepLinkUri
                return NavigationPath.ResourceViewPath(resourceId = first)
            }

            19 -> {
                val first = arg1 as Int
                arg2 as DeepLinkUri
                return NavigationPath.OnboardingCoachProfileView(coachId = first)
            }

            20 -> {
                val value = arg1 as String
                val uri = arg2 as DeepLinkUri
                // "primary" and "on-demand" map to fixed paths, and any unlisted value yields
                // null.
                return when (value) {
                    "primary" -> NavigationPath.CoachMatchPath()
                    "on-demand" -> NavigationPath.ScheduleWithOnDemand
                    "secondary" -> uri.queryParams["vertical_id"]?.let {
                        // vertical_id=7 gives ScheduleWithExtendedNetworkVertical(7) and a missing
                        // parameter gives ScheduleWithExtendedNetwork. A non-numeric value makes
                        // toInt throw NumberFormatException.
                        val verticalId = it.toInt()
                        NavigationPath.ScheduleWithExtendedNetworkVertical(verticalId = verticalId)
                    } ?: NavigationPath.ScheduleWithExtendedNetwork
                    else -> null
                }
            }

            21 -> {
                val first = arg1 as Int
                arg2 as DeepLinkUri
                return NavigationPath.ActivityPath(activityId = first)
            }

            22 -> {
                val first = arg1 as Int
                arg2 as DeepLinkUri
                return NavigationPath.ReportView(reportId = first)
            }

            23 -> {
                val first = arg1 as Int
                arg2 as DeepLinkUri
                return NavigationPath.MessagesPath(coachId = first)
            }

            24 -> {
                val value = arg1 as String
                arg2 as DeepLinkUri
                return NavigationPath.CoachingTypeViewPath(sessionOptionId = value)
            }

            25 -> {
                val assessmentToken = arg1 as String
                arg2 as DeepLinkUri
                // The !! on the next line throws NullPointerException when no cluster config is
                // set.
                val environment = ServiceHolder.instance.currentClusterConfig
                // The token abc gives the webAppUrl followed by /assess/abc.
                val assessmentsUrl = "${environment!!.webAppUrl}/assess/$assessmentToken"
                return NavigationPath.AssessmentUrlViewPath(assessmentUrl = assessmentsUrl)
            }

            else -> {
                // Every kind without its own branch, including negative ones, lands here.
                val sessionId = arg1 as Int
                arg2 as DeepLinkUri
                return NavigationPath.SessionDetailViewPath(appointmentId = sessionId)
            }
        }
    }
}
