/*
 * Runs one of several callbacks chosen by kind, casting target and payload to the types that
 * branch expects and passing index into them. A caller must pair each kind with matching objects,
 * or run throws ClassCastException. Any kind outside 0 to 7 treats target as a PubNub JSON message
 * and payload as its handler. handlePubNubMessage tracks that message in analytics, routes it by
 * its event field and returns any exception raised, which run logs instead of throwing.
 */
package app.events

import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import analytics.AnalyticsTracker
import app.chat.pubnub.IxveTorMessageHandler
import upload.ChatMessageEvent
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import com.google.gson.JsonObject
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.Pair
import kotlin.collections.D_2

// A single runnable shared by several callers; `kind` selects which task it performs.
class DispatchRunnable(target: Any?, payload: Any?, index: Int, kind: Int) : Runnable {

    @JvmField
    val target = target
    @JvmField
    val payload = payload
    @JvmField
    val index = index
    @JvmField
    val kind = kind

    /**
     * Same as the primary constructor but takes index before payload; the differing parameter
     * types give it its own JVM signature, so callers can use either order.
     */
    constructor(target: Any?, index: Int, payload: Any?, kind: Int) : this(target, payload, index, kind)

    override fun run() {
        when (kind) {
            0 -> {
                val observers = target as CopyOnWriteArraySet<LoginErrorResult>
                val message = payload as ResultHandler
                // Iterating a CopyOnWriteArraySet walks a snapshot, so observers added or removed
                // during delivery do not disturb this loop.
                for (obj in observers) {
                    if (!obj.cancelled) {
                        // -1 means there is no index to record; any other value is appended to
                        // each observer that is not cancelled, before that observer is marked
                        // delivered.
                        if (index != -1) {
                            obj.callback.add(index)
                        }
                        obj.delivered = true
                        message.invoke(obj.value)
                    }
                }
            }

            1 -> {
                val input = (payload as com.datadog.android.trace.internal.domain.event.e_2).b
                val registry = target as androidx.activity.l_2
                // If the index has no key, nothing happens.
                val keyString = registry.a.get(index) as String?
                if (keyString != null) {
                    val holder = registry.e.get(keyString) as androidx.activity.result.g_2?
                    val launcher = holder?.a
                    // Without a launcher, the key is dropped from g and the input is stored in f
                    // under it. With a launcher, the input goes out only if removing the key from
                    // d succeeds, so a second run with the same key delivers nothing.
                    if (launcher == null) {
                        registry.g.remove(keyString)
                        registry.f[keyString] = input
                    } else if (registry.d.remove(keyString)) {
                        launcher.d(input)
                    }
                }
            }

            2 -> {
                val exception = payload as IntentSender.SendIntentException
                // The exception travels inside an intent with the sender-request action, so it
                // reaches a(index, ...) the same way as an ordinary result, with 0 as the second
                // argument.
                val fallbackResult = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                (target as androidx.activity.l_2).a(index, 0, fallbackResult)
            }

            3 -> {
                (target as androidx.camera.core.impl.m_2).c(index, payload as androidx.camera.core.impl.p)
            }

            4 -> {
                (target as androidx.camera.core.impl.m_2).b(index, payload as androidx.camera.core.impl.q_2)
            }

            5 -> {
                ((target as androidx.camera.camera2.internal.i_2).b as CameraCaptureSession.CaptureCallback)
                    .onCaptureSequenceAborted(payload as CameraCaptureSession, index)
            }

            6 -> {
                ((target as androidx.camera.camera2.internal.t_2).b as CameraDevice.StateCallback)
                    .onError(payload as CameraDevice, index)
            }

            7 -> {
                val pending = target as androidx.compose.foundation.lazy.staggeredgrid.n_2
                (pending.c as androidx.profileinstaller.b_2).b(index, payload as Serializable)
            }

            else -> {
                // Reached for every kind above 7 and every negative kind.
                val json = target as JsonObject
                val handler = payload as IxveTorMessageHandler
                val error = handlePubNubMessage(json, handler, index)
                // A null error means the message was handled; otherwise the exception message and
                // the full JSON are logged and nothing is rethrown.
                if (error != null) {
                    val logger = handler.logger
                    val text = "Error ${error.message}: while processing $json"
                    logger.logError("PubNubEventHandlerError", text, false)
                }
            }
        }
    }

    // Returns the exception raised while handling the message, or null when it was handled.
    private fun handlePubNubMessage(json: JsonObject, handler: IxveTorMessageHandler, index: Int): Exception? {
        val tracker = handler.analytics
        return try {
            val type = json.get("event")?.asString
            // A message with no event field is tracked with its full JSON and still returns null,
            // so run logs no error for it.
            if (type == null) {
                (tracker as AnalyticsTracker).track(
                    "PubNub Message No Event Payload",
                    D_2.e(Pair("message", json.toString()))
                )
                return null
            }

            (tracker as AnalyticsTracker).track("PubNub Message Received", D_2.e(Pair("event", type)))

            // A missing payload object or field in any branch below raises an exception, which the
            // catch returns to run.
            when (type) {
                "message_created" -> {
                    handler.handleMessageCreated(json, index)
                }
                "activity_created" -> {
                    val id = json.getAsJsonObject("payload")
                        .getAsJsonPrimitive("activity_id").asInt
                    // Creation and completion take the same path, both refreshing the activity by
                    // its id.
                    handler.activities.refresh(id)
                }
                "activity_completed" -> {
                    val id = json.getAsJsonObject("payload")
                        .getAsJsonPrimitive("activity_id").asInt
                    handler.activities.refresh(id)
                }
                "message_xrays_created" -> {
                    val payload = json.getAsJsonObject("payload")
                    handler.handleArtifactUpdate(payload, IxveTorRepository.ArtifactUpdateType.XRAYS_CREATED)
                }
                "messages_read" -> {
                    val payload = json.getAsJsonObject("payload")
                    // sender_id must be present and numeric; it is passed together with the whole
                    // payload.
                    val senderId = payload.get("sender_id").asInt
                    handler.handleMessagesRead(payload, senderId)
                }
                "message_attachment_updated" -> {
                    val payload = json.getAsJsonObject("payload")
                    // The index given to run is passed through to parsing.
                    val message = IxveTorMessageHandler.parseChatMessage(payload, index)
                    val event = ChatMessageEvent(message)
                    handler.rumTracker.javaClass
                    com.datadog.android.rum.tracking.a_2.L(event)
                }
                else -> {
                    (tracker as AnalyticsTracker).track(
                        "PubNub Message Unknown Message Type",
                        D_2.f(
                            Pair("event", type),
                            Pair("message", json.toString())
                        )
                    )
                }
            }
            // Unknown event types are tracked but not treated as errors, so they also return null
            // here.
            null
        } catch (e: Exception) {
            e
        }
    }

}
