package app.factories

import com.pubnub.api.endpoints.remoteaction.ComposableRemoteAction
import com.pubnub.api.v2.callbacks.Result
import java.util.function.Consumer

/** Hands a composed action's final [value] to its [callback] as a success. */
@Suppress("UNCHECKED_CAST")
fun ComposableRemoteAction.Companion.d(value: Any?, callback: Consumer<*>) {
    (callback as Consumer<Result<Any?>>).accept(Result.success(value))
}
