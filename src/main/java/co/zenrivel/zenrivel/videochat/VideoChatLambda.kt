/*
 * Runs one of many unrelated callbacks through a single function object: kind picks a branch and
 * receiver is the object that branch acts on. Receiver and input are untyped, so every branch
 * casts them. Pairing a kind with the wrong receiver or input type throws ClassCastException when
 * the function is invoked. Branches cover in-session coach messages, appointment countdown text,
 * web view logging and permission grants, deep-link and onboarding navigation, HTTP client setup
 * and teardown, job and channel completion, and self-reference-safe strings for collections, maps
 * and type projections. Most branches return Unit; some return a string, false, or a delegated
 * result.
 */
package co.zenrivel.zenrivel.videochat

import analytics.trackEvent
import android.content.Intent
import android.os.Bundle
import android.webkit.PermissionRequest
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import cache.CacheKeyProvider
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.analytics.events.ComponentView
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.ViewRendered
import co.zenrivel.zenrivel.home.onboarding.LeadOnboardingRequiredFragment
import co.zenrivel.zenrivel.insights.care.WellBeingScoreInfoFragment
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.ChatMessage
import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.response.ResponseWrapper
import co.zenrivel.zenrivel.ui.mvvm.OnCompleteAction
import co.zenrivel.zenrivel.utils.DisplayTextPluralResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.popToHomeOrFinish
import co.zenrivel.zenrivel.videochat.feedpreview.FeedPreviewViewModel
import co.zenrivel.zenrivel.videochat.webview.VideoChatWebFragment
import co.zenrivel.zenrivel.videochat.webview.VideoWebView
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import com.pubnub.internal.models.server.SubscribeEnvelope
import pubsub.PresenceNoOp
import pubsub.HandshakeEffect
import pubsub.ReceiveMessagesEffect
import pubsub.ReceiveMessagesResult
import pubsub.ReceiveMessagesProviderImpl
import pubsub.SubscriptionCursor
import http.RequestBuilder
import io.ktor.http.URLProtocol
import json.JsonNode
import kotlin.jvm.internal.Ref
import kotlin.reflect.KVariance
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import tasks.FutureKt
import tasks.TasksKt
import lambdas.IndexedLambda
import mapping.IndexMapper
import okhttp3.ResponseBody
import org.joda.time.DateTime
import scheduling.SchedulerProviders
import tasks.CancellationSource
import java.util.concurrent.CompletableFuture

/**
 * Shared function object; [kind] selects which callback runs against [receiver].
 */
class VideoChatLambda(
    val receiver: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Kinds 0 through 28 each have a branch; any other value, negatives included, falls to the
        // final JSON branch.
        return when (kind) {
            0 -> {
                val message = input as ChatMessage
                val body: String? = message.body
                // A message without a body is ignored, with no analytics event and no state
                // change.
                if (body != null) {
                    val viewModel = receiver as VideoChatViewModel2
                    // A null state counts as empty, so the rendered-notification event fires only
                    // for the first message shown.
                    val hasNoMessages = viewModel.messagesState.value?.messages?.isEmpty() ?: true
                    if (hasNoMessages) {
                        // Page name priority: a current CallFailed event wins over being in a
                        // call, and being in a call wins over the waiting room.
                        val pageName =
                            if (viewModel.events.value is CallFailed) {
                                PageName.VIDEO_CHAT_CALL_FAILED
                            } else if (viewModel.isInCall) {
                                PageName.VIDEO_CHAT_IN_CALL
                            } else {
                                PageName.VIDEO_CHAT_WAITING_ROOM
                            }
                        viewModel.analytics.track(
                            ViewRendered(ComponentView.MESSAGE_NOTIFICATION_IN_SESSION, pageName),
                        )
                    }
                    val coachMessage = CoachMessage(message.id, DisplayTextString(body))
                    // A fresh list is built from the current messages plus the new one, so the
                    // published list is never mutated; e.g. two shown messages become a new
                    // three-element list.
                    val currentMessages = viewModel.messagesState.value?.messages
                    val messages: List<CoachMessage> =
                        if (currentMessages != null) {
                            currentMessages.toMutableList().apply { add(coachMessage) }
                        } else {
                            listOf(coachMessage)
                        }
                    // Each step is asserted non-null, so a call DTO, coach avatar, links,
                    // thumbnail or href that is missing throws NullPointerException before any
                    // state is written.
                    val avatarUrl: String = viewModel.callDto!!.coach.avatar!!.links!!.thumbnail!!.href!!
                    val messageHeader =
                        DisplayTextResIdWithArgs(
                            2132017384,
                            viewModel.callDto!!.coach.firstName!!,
                        )
                    // The new-message flag is raised only after the message state already holds
                    // the extended list.
                    viewModel.messagesState.value = CoachMessages(avatarUrl, messageHeader, messages)
                    viewModel.newMessageReceived.value = true
                }
                Unit
            }
            1 -> {
                val response = input as ResponseWrapper<*>
                val viewModel = receiver as FeedPreviewViewModel
                // A payload that is not an Appointment throws ClassCastException; a null payload
                // or start time reaches DateTime as null.
                val startsAt = (response.payload as Appointment?)?.startsAt
                val now: DateTime = DateTime.now()
                val daysFromToday: Int = SchedulerProviders.daysFromToday(now, DateTime(startsAt)).days
                // Zero or negative days uses one fixed text, 1 to 5 days uses a text formatted
                // with the count and its plural unit, and more than 5 days uses another fixed
                // text. For example, 3 days formats with 3 and the plural form for 3, while 6 days
                // takes the last fixed text.
                val value =
                    if (daysFromToday <= 0) {
                        DisplayTextResId(2132018277)
                    } else if (daysFromToday <= 5) {
                        DisplayTextResIdWithArgs(
                            2132018282,
                            daysFromToday,
                            DisplayTextPluralResIdWithArgs(2131886112, daysFromToday),
                        )
                    } else {
                        DisplayTextResId(2132018280)
                    }
                viewModel.visibleTime.value = value
                Unit
            }
            // Kinds 2 and 8 log the input throwable under the same WebView:ReAuthFailure tag, one
            // through BetterWebView and one through VideoWebView.
            2 -> {
                (receiver as BetterWebView).errorLog.logException("WebView:ReAuthFailure", input as Throwable, false)
                Unit
            }
            3 -> {
                // Only the permissions named in the input list are granted; the list becomes an
                // array for PermissionRequest.grant.
                val permissionsToGrant = input as List<String>
                (receiver as PermissionRequest).grant(permissionsToGrant.toTypedArray())
                Unit
            }
            4 -> {
                (receiver as coil3.disk.d_2).m = true
                Unit
            }
            5 -> {
                // Post-increment puts the current count in the key and then bumps it, so
                // successive calls yield 0:key, 1:key, 2:key.
                val counter = receiver as Ref.IntRef
                "${counter.element++}:${(input as CacheKeyProvider).getCacheKey()}"
            }
            6 -> PresenceNoOp.a(receiver as PresenceNoOp, input as Boolean)
            7 -> {
                val url = input as String
                val fragment = receiver as VideoChatWebFragment
                val path = fragment.navigator.resolve(DeepLinkUri(url))
                if (path != null) {
                    val activity = fragment.requireActivity()
                    // This uses the same routing as the feedback fallback: direct navigation
                    // inside MainNavGraphActivity, and a CLEAR_TOP|SINGLE_TOP intent elsewhere.
                    if (activity is MainNavGraphActivity) {
                        MainNavGraph.viewModel(activity).navigateTo(path)
                        e3_2.a(activity).popToHomeOrFinish(activity)
                    } else {
                        val intent = Intent(activity, MainNavGraphActivity::class.java)
                        intent.putExtra("NAVIGATION_PATH_KEY", path)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        activity.startActivity(intent)
                    }
                }
                if (url.startsWith("zenrivel://")) {
                    fragment.exitVideoChat()
                }
                // The branch yields false on every path.
                false
            }
            8 -> {
                (receiver as VideoWebView).utils.logException("WebView:ReAuthFailure", input as Throwable, false)
                Unit
            }
            9 -> HandshakeEffect.b(receiver as HandshakeEffect, input as SubscriptionCursor)
            10 -> ReceiveMessagesEffect.b(receiver as ReceiveMessagesEffect, input as ReceiveMessagesResult)
            11 -> ReceiveMessagesProviderImpl.a(receiver as ReceiveMessagesProviderImpl, input as SubscribeEnvelope)
            12 -> {
                // The policy URL follows whichever environment ServiceHolder currently holds;
                // requireEnvironment must succeed before anything is navigated.
                val url = ServiceHolder.requireEnvironment().baseUrl() + "/frontend/account-creation/privacy-policy?subflow=true"
                val fragment = receiver as LeadOnboardingRequiredFragment
                val bundle = Bundle()
                bundle.putString("URL_KEY", url)
                bundle.putBoolean("SHOW_TOOLBAR_KEY", false)
                bundle.putBoolean("IS_ROOT_WEB_VIEW_KEY", false)
                fragment.findNavController().navigate(
                    2131363180,
                    bundle,
                    navOptions {
                        anim(IndexedLambda(26))
                    },
                )
                Unit
            }
            13 -> {
                val scope = input as io.ktor.client.b_2
                val installedPlugins =
                    scope.j.a(io.ktor.client.plugins.q_2.a, io.ktor.client.c_2(0)) as io.ktor.util.g_2
                val pluginConfigurations = scope.l.e as LinkedHashMap<Any?, Any?>
                val plugin = receiver as io.ktor.client.plugins.p<Any, Any>
                // If no configuration is stored under the plugin's key, this throws
                // NullPointerException; the stored value must be a (Any) -> Unit block.
                val config = pluginConfigurations[plugin.key]!!
                val prepared = plugin.j(config as (Any) -> Unit)
                plugin.f(prepared, scope)
                // The prepared instance is stored under the plugin key only after setup against
                // the scope has run.
                installedPlugins.f(plugin.key, prepared)
                Unit
            }
            // Kinds 14, 15, 16, 18 and 21 ignore the input and act only on their receiver.
            14 -> {
                (receiver as io.ktor.client.engine.okhttp.c_2).close()
                Unit
            }
            15 -> {
                (receiver as ResponseBody?)?.close()
                Unit
            }
            16 -> {
                (receiver as DisposableHandle).dispose()
                Unit
            }
            17 -> {
                val cause = input as Throwable?
                val job = (receiver as RequestBuilder).executionContext as CompletableJob
                // A null cause completes the request's execution job normally, and a non-null
                // cause fails it with that cause; executionContext must be a CompletableJob or the
                // cast throws.
                if (cause == null) {
                    job.complete()
                } else {
                    job.completeExceptionally(cause)
                }
                Unit
            }
            18 -> {
                (receiver as Job).cancel()
                Unit
            }
            19 -> {
                val builder = input as RequestBuilder
                // HTTPS is set before the wrapped builder lambda runs, so that lambda can still
                // override the protocol.
                builder.url.protocol = URLProtocol.HTTPS
                (receiver as IndexedLambda).invoke(builder)
                Unit
            }
            20 -> {
                val cause = input as Throwable?
                if (cause != null) {
                    val channel = receiver as io.ktor.utils.io.h_2
                    if (!channel.d()) {
                        channel.cancel(cause)
                    }
                }
                Unit
            }
            21 -> {
                (receiver as OnCompleteAction).invoke()
                Unit
            }
            22 -> {
                val windowInsets = input as WindowInsetsCompat
                val binding = (receiver as WellBeingScoreInfoFragment).binding
                // A null binding or toolbar skips the update.
                if (binding != null) {
                    val toolbar = binding.d as BuToolbar?
                    toolbar?.setTopStatusBarHeight(windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
                }
                Unit
            }
            // The identity check keeps a collection that contains itself from recursing forever,
            // so it prints (this Collection); a null element prints null.
            23 -> if (input === receiver as kotlin.collections.AbstractCollection<*>) "(this Collection)" else input.toString()
            24 -> {
                val entry = input as Map.Entry<*, *>
                val map = receiver as kotlin.collections.AbstractMap<*, *>
                val key = entry.key
                val value = entry.value
                // Key and value are each checked for identity with the map, so a self-containing
                // map prints k=(this Map) rather than recursing.
                StringBuilder()
                    .append(if (key === map) "(this Map)" else key.toString())
                    .append('=')
                    .append(if (value !== map) value.toString() else "(this Map)")
                    .toString()
            }
            25 -> {
                val projection = input as kotlin.reflect.KTypeProjection
                val variance = projection.variance
                // A null variance marks a star projection, which is rendered as *.
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    val typeString = (type as? kotlin.jvm.internal.q_2)?.d(true) ?: type.toString()
                    // Invariant types print bare, while IN and OUT get a prefix, e.g. out String.
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
            26 -> (receiver as IndexMapper).map(input as Int)
            27 -> FutureKt.a(receiver as CompletableFuture<*>, input as Throwable?)
            28 -> TasksKt.c(receiver as CancellationSource, input as Throwable?)
            else -> {
                // Reached by every kind outside 0–28; any other input type or receiver throws
                // ClassCastException.
                val node = input as JsonNode
                val encoder = receiver as kotlinx.serialization.json.internal.t_2
                encoder.N(node, encoder.a.last() as String)
                Unit
            }
        }
    }
}
