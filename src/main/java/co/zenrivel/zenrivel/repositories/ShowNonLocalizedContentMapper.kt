/*
 * Rx Function that maps a User to the userApi call setting its showNonLocalizedContent flag at the
 * user's self link; a missing link or href throws NullPointerException.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.User
import io.reactivex.rxjava3.functions.Function

class ShowNonLocalizedContentMapper(@JvmField val userRepository: UserRepository, @JvmField val showNonLocalizedContent: Boolean) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return userRepository.userApi.updateShowNonLocalizedContent(
            (t as User).links.self!!.href!!, showNonLocalizedContent
        )
    }
}
