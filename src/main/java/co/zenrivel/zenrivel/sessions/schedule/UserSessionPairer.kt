/*
 * Pairs a User with a ResponseWrapper's payload and keeps nothing else from the wrapper.
 */
package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.response.ResponseWrapper
import reactive.BiFunction

object UserSessionPairer : BiFunction<User, ResponseWrapper<*>, Pair<User?, Any?>> {
    override fun apply(user: User, sessionData: ResponseWrapper<*>): Pair<User?, Any?> {
        return Pair<User?, Any?>(user, sessionData.payload)
    }
}
