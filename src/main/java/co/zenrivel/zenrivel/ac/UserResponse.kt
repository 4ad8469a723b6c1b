/*
 * Returns the result of dataRepository.awaitUser, which artifactExternallyUpdated uses as the
 * logged-in user.
 */
package co.zenrivel.zenrivel.ac

import co.zenrivel.zenrivel.ixvetor.IxveTorRepository

internal suspend fun IxveTorRepository.userResponse() = dataRepository.awaitUser()
