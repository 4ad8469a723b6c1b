/*
 * A suspending function object that fetches the manage profile through the repository's manage API
 * and returns the profile from the response, which may be null.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.ManageProfile
import kotlinx.coroutines.CoroutineScope

internal class ManageProfileSingle(private val repository: AppointmentRepository) :
    suspend (CoroutineScope) -> ManageProfile? {
    override suspend fun invoke(scope: CoroutineScope): ManageProfile? {
        return repository.manageApi.getManageProfile()
            .manageProfile
    }
}
