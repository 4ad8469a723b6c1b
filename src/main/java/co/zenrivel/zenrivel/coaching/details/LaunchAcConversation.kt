/*
 * Finds the first conversation whose coachAssignmentId matches the current assignment and posts a
 * ConversationScreen event with its id. Having no match counts as an error, and every error goes
 * to errorHandler.
 */
package co.zenrivel.zenrivel.coaching.details

// Opens the async coaching conversation that belongs to the current coach assignment.
internal suspend fun EngagedCoachingDetailsViewModel.launchAcConversation() {
    try {
        val targetConversation = accessChecker.getConversations().firstOrNull {
            it.coachAssignmentId == getCoachAssignment().id
        } ?: throw Exception(
            "Unable to locate AC Conversation associated with coach assignment ${getCoachAssignment().id}",
        )
        actionEvents.postValue(ConversationScreen(targetConversation.id))
    } catch (e: Exception) {
        errorHandler.handleError(this@launchAcConversation, "EngagedCoachingDetailsAcLaunchMessages", e)
    } finally {
        // Runs on both success and failure, so loading is always cleared.
        loading.postValue(false)
    }
}
