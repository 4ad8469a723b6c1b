/*
 * Maps a User to the result of setting its SMS preference to enabled at its self link. Other input
 * throws.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.User
import mapping.Mapper

class UpdateSmsPreferenceMapper(private val repository: UserRepository,
                                private val enabled: Boolean
) : Mapper<Any, Any> {
    override fun apply(o: Any): Any {
        val user = o as User
        return repository.userApi.updateSmsPreference(user.links.self!!.href!!, enabled)
    }
}
