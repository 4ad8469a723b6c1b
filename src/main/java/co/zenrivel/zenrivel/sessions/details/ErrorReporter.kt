/*
 * Logs a received Throwable through ErrorLogger and picks the context from kind. Kind 0 uses the
 * session details loader context with the flag false, and any other kind uses the video chat
 * quality context.
 */
package co.zenrivel.zenrivel.sessions.details

import ga.g_2
import logging.ErrorLogger

internal class ErrorReporter(
  private val logger: ErrorLogger,
  private val kind: Int,
) : g_2<Any> {

  override fun accept(value: Any) {
    when (kind) {
      0 -> {
        logger.logException("SessionDetailsLoader", value as Throwable, false)
      }
      else -> {
        logger.logException(
          context = "VideoChatPerformanceMonitorQuality",
          exception = value as Throwable
        )
      }
    }
  }
}
