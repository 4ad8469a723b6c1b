package app.upload

/**
 * Posted on the event bus when the session can no longer be refreshed; AuthenticationService
 * logs out on it.
 */
object LogoutEvent
