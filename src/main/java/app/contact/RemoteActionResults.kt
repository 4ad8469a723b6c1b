package app.contact

import com.pubnub.api.endpoints.remoteaction.ComposableRemoteAction
import com.pubnub.api.endpoints.remoteaction.MappingRemoteAction
import java.util.function.Consumer

/** Hands the first action's [result] on to [callback]. */
fun ComposableRemoteAction<*, *>.b(callback: Consumer<Any?>, result: Any?) {
    callback.accept(result)
}

/** Hands the mapped action's [result] on to [callback]. */
fun MappingRemoteAction<*, *>.b(callback: Consumer<Any?>, result: Any?) {
    callback.accept(result)
}
