package shared

import co.zenrivel.zenrivel.response.ObsSuccessResponse
import io.reactivex.rxjava3.functions.Function

/** Kind 29: wraps each loaded value in a successful [co.zenrivel.zenrivel.response.ObsResponse]. */
class SharedHandler(@JvmField val target: Any?, @JvmField val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any = ObsSuccessResponse(value)
}
