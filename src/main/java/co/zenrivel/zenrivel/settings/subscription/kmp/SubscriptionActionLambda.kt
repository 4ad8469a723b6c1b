/*
 * Groups several unrelated no-argument actions in one class, and kind picks the branch that runs.
 * The branches check a promotion code, pass loaded lists to paging callbacks, remove the video
 * chat messages overlay, pair a qualifier with a class value, collect JsonNames alternatives per
 * element and add a lifecycle observer. target and arg are untyped, and each branch casts them to
 * the types it needs, so a kind paired with the wrong objects fails with ClassCastException only
 * when invoked. Most branches return Unit; kinds 5 and 6 return a value.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import channels.ChannelSubscriptionController
import co.zenrivel.zenrivel.utils.data.PageableDataLoader
import co.zenrivel.zenrivel.utils.data.RoomPageableFlow
import co.zenrivel.zenrivel.utils.data.RxPageableController
import co.zenrivel.zenrivel.videochat.CoachMessages
import co.zenrivel.zenrivel.videochat.MessagesOverlayView
import co.zenrivel.zenrivel.videochat.VideoChatFragment
import co.zenrivel.zenrivel.videochat.VideoChatViewModel2
import com.google.android.gms.internal.mlkit_vision_common.N2_2
import databinding.VideoChatBinding
import java.util.Locale
import kotlinx.serialization.SerializationException
import app.pages.StartStopObserver
import app.models.ConsumerPromotionKmp
import org.koin.core.qualifier.TypeQualifier
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonNames

/**
 * kind chooses the branch; target and arg mean different things in each branch.
 */
class SubscriptionActionLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val arg = this.arg
        val target = target
        // The kind selects which of the bundled actions runs.
        when (kind) {
            0 -> {
                // Kind 0 expects arg to be the form state and target to be the promotion.
                val state = arg as MutableState<PromotionFormState>
                val value = state.value
                val code = (target as ConsumerPromotionKmp).code
                val locale = Locale.ROOT
                // Both sides are uppercased with Locale.ROOT, so "save10" matches "SAVE10"
                // whatever the device locale is.
                val expected = code.uppercase(locale)
                val entered = value.promotionCodeValue.uppercase(locale)
                // A match sets the success flag and clears the error flag; a mismatch does the
                // opposite.
                state.value = if (expected == entered) {
                    value.copy(promotionInError = false, promotionSuccess = true)
                } else {
                    value.copy(promotionInError = true, promotionSuccess = false)
                }
                return Unit
            }
            1 -> {
                ((target as PageableDataLoader<*>).transform as (Any?) -> Any?).invoke(arg as ArrayList<*>)
                return Unit
            }
            2 -> {
                val flow = target as RoomPageableFlow<*>
                // pageSize is read on every call, then pageItems gets the loaded list and that
                // size before its result goes to resultConsumer.
                val pageSize = (flow.pageSize.invoke() as Number).toInt()
                // The pageItems result is cast to List, so a non-list result throws
                // ClassCastException before resultConsumer runs.
                val items = (flow.pageItems as (Any?, Any?) -> Any?).invoke(arg as ArrayList<*>, pageSize) as List<*>
                (flow.resultConsumer as (Any?) -> Any?).invoke(items)
                return Unit
            }
            3 -> {
                val controller = target as RxPageableController<*>
                val list = arg as ArrayList<*>
                (controller.pagingConfig as (Any?) -> Any?).invoke(list)
                return Unit
            }
            4 -> {
                val fragment = target as VideoChatFragment
                // A null binding throws NullPointerException here, before the overlay is removed
                // or any state is changed. The order is fixed: remove the view, clear
                // messagesOverlay, then reset the messages.
                val binding = fragment.binding!!
                val videoChatBinding = binding as VideoChatBinding
                val view = arg as MessagesOverlayView
                videoChatBinding.overlayContainer.removeView(view)
                fragment.messagesOverlay = null
                val messagesState = (fragment.model as VideoChatViewModel2).messagesState
                // A null messages value throws NullPointerException here, after the overlay has
                // already been removed.
                val current = messagesState.value!!
                val messages = current as CoachMessages
                // Only the message list is cleared; the avatar and header are kept.
                messagesState.value = CoachMessages(messages.coachAvatarUrl, messages.messageHeader, emptyList())
                return Unit
            }
            // Kind 5 packs target and arg into a Pair and returns whatever N2_2.d returns for it.
            5 -> return N2_2.d(Pair(target as TypeQualifier, arg as kotlin.jvm.internal.c_2))
            6 -> {
                // Maps every alternative JSON name to the index of its element.
                val map: MutableMap<String, Int> = LinkedHashMap()
                val json = arg as Json
                val configuration: JsonConfiguration = json.configuration
                val descriptor = target as SerialDescriptor
                kotlinx.serialization.json.internal.q_2.p(descriptor, json)
                val count = descriptor.elementsCount
                for (index in 0 until count) {
                    val annotations = descriptor.getElementAnnotations(index) as Iterable<*>
                    val jsonNamesList = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is JsonNames) {
                            jsonNamesList.add(annotation)
                        }
                    }
                    // An element with no JsonNames annotation, or with more than one, gives null
                    // from singleOrNull, so it adds no alternative names. Only elements with
                    // exactly one annotation contribute.
                    val jsonNames = jsonNamesList.singleOrNull() as JsonNames?
                    if (jsonNames != null) {
                        val names = jsonNames.names
                        if (names != null) {
                            for (name in names) {
                                // The entity word only changes the error message: "enum value" for
                                // enum descriptors and "property" for everything else.
                                val entity = if (descriptor.kind == SerialKind.ENUM) {
                                    "enum value"
                                } else {
                                    "property"
                                }
                                // A name already taken by any element, the same one included,
                                // fails with SerializationException naming both elements; two properties
                                // both listing "id" throw on the second.
                                if (map.containsKey(name)) {
                                    throw SerializationException(
                                        "The suggested name '" + name + "' for " + entity + " " +
                                            descriptor.getElementName(index) + " is already one of the names for " + entity + " " +
                                            descriptor.getElementName(map.getValue(name)) +
                                            " in " + descriptor
                                    )
                                }
                                // Because the map is a LinkedHashMap, its order follows element
                                // index first and then the order of the names within each
                                // annotation.
                                map[name] = index
                            }
                        }
                    }
                }
                // An empty result returns emptyMap() instead of the empty LinkedHashMap.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            else -> {
                (target as LifecycleOwner).lifecycle.addObserver(StartStopObserver(arg as ChannelSubscriptionController, 1))
                return Unit
            }
        }
    }
}
