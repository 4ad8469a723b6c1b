package app.dispatch3

import androidx.activity.result.ActivityResultCallback
import co.zenrivel.zenrivel.permissions.AudioPermissionHelper

/**
 * One class behind several small callbacks; [kind] selects what [value] holds. Kind 10: the
 * microphone permission answer for an AudioPermissionHelper. Kind 0: a wrapped one-argument
 * callback, which [b] hands each value (such as an upload's percentage).
 */
class A_2(@JvmField val value: Any?, @JvmField val kind: Int) : ActivityResultCallback<Map<String, Boolean>> {
    constructor(callback: ua.k_2<*, *>) : this(callback, 0)

    override fun onActivityResult(result: Map<String, Boolean>) {
        (value as AudioPermissionHelper).requester.onPermissionResult(result)
    }

    @Suppress("UNCHECKED_CAST")
    fun b(item: Any?) {
        (value as (Any?) -> Any?).invoke(item)
    }
}
