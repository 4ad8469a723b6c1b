/*
 * Routes each value passed to accept by an integer type fixed at construction. Type 0 sends a
 * Location to o_2.b, and types 1, 2, 4 and 5 hand a pub/sub Result to static methods on presence
 * and subscribe effects. Type 3 adds the value to a collection, while type 6 and any other value
 * invoke a callback with a Result. A cast throws ClassCastException when type and argument do not
 * match.
 */
package app.dispatch3

import android.location.Location

import app.dispatch3.o_2

import com.pubnub.api.v2.callbacks.Result
import com.pubnub.internal.presence.eventengine.effect.HeartbeatEffect
import com.pubnub.internal.presence.eventengine.effect.LeaveEffect
import com.pubnub.internal.subscribe.eventengine.effect.HandshakeEffect
import com.pubnub.internal.subscribe.eventengine.effect.ReceiveMessagesEffect

import pubsub.ResultCallback

import java.util.function.Consumer

/** One consumer for many call sites; [type] selects what it does with [any]. */
class ConsumerAdapter(
    @JvmField val any: Any?,
    @JvmField val type: Int
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (type) {
            0 -> o_2.b(any as o_2, t as Location)
            1 -> HeartbeatEffect.b(any as HeartbeatEffect, t as Result<*>)
            2 -> LeaveEffect.a(any as LeaveEffect, t as Result<*>)
            3 -> (any as MutableCollection<Any?>).add(t)
            4 -> HandshakeEffect.a(any as HandshakeEffect, t as Result<*>)
            5 -> ReceiveMessagesEffect.a(any as ReceiveMessagesEffect, t as Result<*>)
            6 -> {
                val result = t as Result<*>
                (any as ResultCallback).invoke(result)
            }

            else -> {
                val result = t as Result<*>
                (any as kotlinx.serialization.json.internal.I_2).invoke(result)
            }
        }
    }
}
