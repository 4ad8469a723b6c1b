/*
 * Maps a User to the result of uploading avatarPart to that user's self link. Non-User input or a
 * missing link throws.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.User
import mapping.Mapper
import okhttp3.MultipartBody

class UpdateAvatarMapper(private val repository: UserRepository,
                         private val avatarPart: MultipartBody.Part) : Mapper<Any, Any> {
    override fun apply(o: Any): Any {
        val user = o as User
        return repository.userApi.updateAvatar(user.links.self!!.href!!, avatarPart)
    }
}
