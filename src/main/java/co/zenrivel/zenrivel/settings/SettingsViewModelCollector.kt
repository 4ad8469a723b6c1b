/*
 * Turns each user flow emission into a Unit posted to userChangeLiveData, suspending while
 * collection lasts.
 */
package co.zenrivel.zenrivel.settings

import co.zenrivel.zenrivel.repositories.UserRepository

class SettingsViewModelCollector(
    private val userRepository: UserRepository,
    private val model: SettingsViewModel,
) {
    suspend fun collectUser() {
        userRepository.userFlow.collect {
            model.userChangeLiveData.postValue(Unit)
        }
    }
}
