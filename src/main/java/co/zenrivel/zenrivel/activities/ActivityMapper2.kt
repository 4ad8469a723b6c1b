package co.zenrivel.zenrivel.activities

import app.entity.ActivityEntity
import co.zenrivel.zenrivel.network.data.responses.ActivityResponse
import io.reactivex.rxjava3.functions.Function

/**
 * type 0 maps responses; any other value maps entities. The input must match the type.
 */
class ActivityMapper(val type: Int) : Function<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        return when (type) {
            0 -> (value as ActivityResponse).activity
            else -> (value as ActivityEntity).activity
        }
    }

    /**
     * Shared instances, because the mapper holds nothing but its type.
     */
    companion object {
        @JvmField
        val RESPONSE_TO_ACTIVITY = ActivityMapper(0)

        @JvmField
        val ENTITY_TO_ACTIVITY = ActivityMapper(1)
    }
}
