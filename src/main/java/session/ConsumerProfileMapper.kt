/*
 * An RxJava function that wraps a consumer profile in a ManageProfileHolder. The shared INSTANCE,
 * exposed to Java as a static field, lets callers reuse one field-less mapper.
 */
package session

import co.zenrivel.zenrivel.models.ConsumerProfile
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import io.reactivex.rxjava3.functions.Function

class ConsumerProfileMapper : Function<ConsumerProfile, ManageProfileHolder> {
    override fun apply(profile: ConsumerProfile): ManageProfileHolder = ManageProfileHolder(profile)

    companion object {
        @JvmField
        val INSTANCE = ConsumerProfileMapper()
    }
}
