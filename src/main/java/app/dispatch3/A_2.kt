package app.dispatch3

import androidx.activity.result.ActivityResultCallback
import co.zenrivel.zenrivel.permissions.AudioPermissionHelper
import io.reactivex.rxjava3.functions.Function

/**
 * One class behind several small callbacks; [kind] selects what [value] holds. Kind 10: the
 * microphone permission answer for an AudioPermissionHelper. Kind 0: a wrapped one-argument
 * callback, which [b] hands each value (such as an upload's percentage). Kind 3: a deep link's
 * resolved join route for the navigation view model in [value], passed on as the route to run.
 */
class A_2(@JvmField val value: Any?, @JvmField val kind: Int) : ActivityResultCallback<Map<String, Boolean>>,
    Function<Any, Any> {
    constructor(callback: Function1<*, *>) : this(callback, 0)

    override fun onActivityResult(result: Map<String, Boolean>) {
        (value as AudioPermissionHelper).requester.onPermissionResult(result)
    }

    /** Kind 3: the route is a function the view model runs on the main thread. */
    @Suppress("UNCHECKED_CAST")
    override fun apply(route: Any): Any = route as () -> Unit

    @Suppress("UNCHECKED_CAST")
    fun b(item: Any?) {
        (value as (Any?) -> Any?).invoke(item)
    }
}
