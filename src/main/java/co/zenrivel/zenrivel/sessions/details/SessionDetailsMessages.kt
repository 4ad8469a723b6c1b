/*
 * Finds the async conversation tied to the session's coach assignment and posts an effect that
 * opens its message screen.
 */
package co.zenrivel.zenrivel.sessions.details

import co.zenrivel.zenrivel.response.handleError

internal fun SessionDetailsViewModel.launchAsyncConversation(results: SessionDetailsData) {
  try {
    // Find the conversation that belongs to the session's coach assignment
    conversationRepository.getValue().firstOrNull { asyncConversation ->
      asyncConversation.coachAssignmentId == results.coachingAssignment?.id
    }?.let { acConversation ->
      roleState.postValue(LaunchIxveTorCreateMessageScreen(acConversationId = acConversation.id))
    } ?: run {
      // A missing match becomes an exception so that the catch block reports it. The finally block
      // clears loading on every path.
      throw Exception("Unable to locate AC Conversation associated with coach assignment ${results.coachingAssignment?.id}")
    }
  } catch (e: Exception) {
    errorReporter.handleError(this@launchAsyncConversation, "SessionDetailsAcLaunchMessages", e)
  } finally {
    loading.postValue(false)
  }
}
