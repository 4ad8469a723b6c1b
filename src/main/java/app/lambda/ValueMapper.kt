/*
 * Sends an untyped input through one fixed conversion picked by an integer kind, so one class can
 * stand in for many single-argument lambdas. Each branch casts the input to the type it expects,
 * so a kind given the wrong input type throws ClassCastException. The branches cover character
 * tests, regex and key/value pair handling, serializer lookup, JSON descriptor setup, push-token
 * registration, context unwrapping, navigation lookups and margin reads. A kind outside 0 to 28
 * returns the first element of a Pair as a String.
 */
package app.lambda

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.serialization.PolymorphicSerializer
import chars.CharPredicates
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.network.courier.CourierErrorHandler
import co.zenrivel.zenrivel.network.courier.CourierLogAction
import co.zenrivel.zenrivel.network.services.UserData
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import com.courier.android.Courier
import com.courier.android.models.CourierPushProvider
import com.courier.android.modules.setToken
import com.google.android.gms.internal.mlkit_vision_common.s
import com.google.android.gms.internal.mlkit_vision_common.z_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.android.gms.internal.mlkit_vision_face_bundled.CourierManagerHolder
import com.kizitonwose.calendar.core.CalendarMonth
import descriptors.DescriptorBuilder
import json.ElementBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.H_2
import logging.Logs
import navigation.NavController
import navigation.NavEntry
import navigation.NavGraphEntry
import navigation.NavStore
import providers.DescriptorProvider
import reflection.KClassChecks
import viewmodel.ViewModelExtras
import java.lang.ref.WeakReference
import kotlin.reflect.KClass

/**
 * Runs one of several small mapping functions, chosen by [kind].
 */
class ValueMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (this.kind) {
            0 -> CharPredicates.isWhitespace(input as Char)
            1 -> CharPredicates.isLetterOrDigit(input as Char)
            2 -> CharPredicates.isLetterOrDigit(input as Char)
            3 -> CharPredicates.isWhitespace(input as Char)
            4 -> {
                val match = input as MatchResult
                // Groups 2 and 4 of the match become the pair, and a group that did not match
                // becomes an empty string, so a match with only group 2 = "a" gives ("a", "").
                val first = match.groups[2]?.value ?: ""
                val second = match.groups[4]?.value ?: ""
                Pair(first, second)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = input as Pair<String, String>
                // Quotes are stripped only when the value both starts and ends with one. A value
                // made of a single quote character passes this check, but removeSurrounding
                // returns it unchanged.
                if (pair.second.startsWith("\"") && pair.second.endsWith("\"")) {
                    pair.copy(second = pair.second.removeSurrounding("\""))
                } else {
                    pair
                }
            }
            6 -> {
                val pair = input as Pair<*, *>
                val first = pair.first as String
                // Renders ("q", 5) as q=5 and ("q", null) as a bare q, with no equals sign.
                if (pair.second != null) "$first=${pair.second}" else first
            }
            7 -> {
                val kClass = input as KClass<*>
                // PolymorphicSerializer is the fallback only when the first lookup gives null and
                // KClassChecks.isPolymorphic accepts the class. Otherwise the result is null.
                s.e(kClass) ?: if (KClassChecks.isPolymorphic(kClass)) PolymorphicSerializer(kClass) else null
            }
            8 -> {
                val kClass = input as KClass<*>
                val serializer = s.e(kClass)
                    ?: if (KClassChecks.isPolymorphic(kClass)) PolymorphicSerializer(kClass) else null
                // Uses the same lookup as kind 7, and only a non-null result is passed to z_2.c.
                if (serializer != null) z_2.c(serializer) else null
            }
            9 -> input as RadioButton
            10 -> input as RadioButton
            11 -> {
                // The input's type is checked, but nothing is added to the builder.
                input as DescriptorBuilder
                Unit
            }
            12 -> {
                val builder = input as DescriptorBuilder
                // Adds five named elements in this fixed order, each with a descriptor from a
                // DescriptorProvider built with its own number.
                builder.element("JsonPrimitive", ElementBuilder(DescriptorProvider(7)))
                builder.element("JsonNull", ElementBuilder(DescriptorProvider(8)))
                builder.element("JsonLiteral", ElementBuilder(DescriptorProvider(9)))
                builder.element("JsonObject", ElementBuilder(DescriptorProvider(10)))
                builder.element("JsonArray", ElementBuilder(DescriptorProvider(11)))
                Unit
            }
            13 -> {
                val entry = input as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                // The key goes through H_2.a into the builder first, and then ':' and the
                // element's string form are appended.
                H_2.a(builder, key)
                builder.append(':').append(value).toString()
            }
            14 -> {
                val token = input as String
                BaseActivity.isActive
                App.appContext
                val userDataDAO = AppGlobals.channelController()
                val logger = Logs.logger
                logger.tag("PubNubService")
                logger.log("setDeviceToken")
                // The token is saved against the channel controller's current channel, which may
                // be null after the cast, before Courier sees it.
                userDataDAO.updateSubscription(userDataDAO.currentChannel as UserData?, token)
                val courierManager = CourierManagerHolder.manager
                // Registers the same token with Courier as a Firebase Cloud Messaging token. Both
                // the success and the error handler are bound to the shared courier manager.
                Courier.shared.setToken(
                    CourierPushProvider.FIREBASE_FCM,
                    token,
                    CourierLogAction(courierManager, 0),
                    CourierErrorHandler(courierManager, CourierErrorHandler.SET_PUSH_TOKEN)
                )
                Unit
            }
            15 -> {
                // Accepts every month, since the result is always true after the type check.
                input as CalendarMonth
                true
            }
            16 -> {
                val context = input as Context
                // Unwraps only one layer: a ContextWrapper gives its base context and any other
                // Context gives null.
                if (context is ContextWrapper) context.baseContext else null
            }
            17 -> {
                val context = input as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            18 -> {
                input as ViewModelExtras
                // The extras are only type-checked, and each call returns a new NavStore.
                NavStore()
            }
            19 -> {
                val context = input as Context
                val wrapper = context as? ContextWrapper
                wrapper?.baseContext
            }
            // A context that is not an Activity gives null instead of throwing.
            20 -> (input as Context) as? Activity
            21 -> (input as NavEntry).destination
            22 -> {
                val entry = input as NavEntry
                // Only graph entries resolve a destination, looked up by the graph's route id; any
                // other entry gives null.
                if (entry is NavGraphEntry) entry.findDestination(entry.graph.routeAsId) else null
            }
            // A parent that is not a View, such as the view parent of a root view, gives null.
            23 -> (input as View).parent as? View
            24 -> {
                // The tag may hold the controller itself or a WeakReference to it. A cleared
                // reference or any other tag gives null.
                val tag = (input as View).getTag(R.id.nav_controller_view_tag)
                when (tag) {
                    is WeakReference<*> -> tag.get() as NavController?
                    is NavController -> tag
                    else -> null
                }
            }
            // Kinds 25 to 28 read the left, top, right and bottom margins, in that order, as pixel
            // values.
            25 -> (input as ViewGroup.MarginLayoutParams).leftMargin
            26 -> (input as ViewGroup.MarginLayoutParams).topMargin
            27 -> (input as ViewGroup.MarginLayoutParams).rightMargin
            28 -> (input as ViewGroup.MarginLayoutParams).bottomMargin
            else -> (input as Pair<*, *>).first as String
        }
    }
}
