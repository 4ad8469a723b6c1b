package co.zenrivel.zenrivel.ac

/**
 * Returns the logged-in user from the data repository.
 */
internal suspend fun IxveTorRepository.userResponse() = dataRepository.getLoggedInUser()
