/*
 * Keeps ink sessions from the API in a state flow and starts a refresh each time a collector
 * subscribes. The flow starts as null and filterNotNull hides that value, so collectors get
 * nothing until the first successful load. A failed load keeps the previous list and only logs and
 * reports the error.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import co.zenrivel.zenrivel.shared.apis.InkSessionApi
import app.models.InkSession
import co.zenrivel.zenrivel.shared.repositories.SettingsRepository
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

class InkSessionRepositoryImpl(
  private val apiClient: InkSessionApi,
  private val scope: CoroutineScope,
  private val logger: ErrorReporter
) : SettingsRepository {

  private val sessions: MutableStateFlow<List<InkSession>?> = MutableStateFlow(null)

  fun getInkSessions(): Flow<List<InkSession>> =
    sessions
      .onSubscription { scope.launch { refreshInkSessions() } }
      .filterNotNull()

  override suspend fun refreshInkSessions() {
    try {
      // The onboarding story id is always excluded from the request.
      sessions.emit(apiClient.getInkSessions(excludedStoryIds = "lighthouseOnboarding"))
    } catch (e: Exception) {
      e.printStackTrace()
      logger.report(
        "InkSessionRepository: Error loading ink sessions",
        e,
        includeStackTrace = false
      )
    }
  }
}
