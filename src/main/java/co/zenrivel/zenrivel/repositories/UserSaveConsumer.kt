/*
 * Rx Consumer that stores the user of each GetUserResponse in userRepository.userResource. Both
 * kind branches do the same, and any other input throws ClassCastException.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.network.data.responses.GetUserResponse
import io.reactivex.rxjava3.functions.Consumer

class UserSaveConsumer(@JvmField val userRepository: UserRepository, @JvmField val kind: Int) : Consumer<Any> {
    override fun accept(o: Any) {
        when (kind) {
            0 -> userRepository.userResource.put((o as GetUserResponse).user)
            else -> userRepository.userResource.put((o as GetUserResponse).user)
        }
    }
}
