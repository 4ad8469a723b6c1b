package co.zenrivel.zenrivel.splash

/**
 * Opens the web login at [webLoginUrl] for a program the native app does not support.
 */
data class LaunchLoginScreenWithUnsupportedProgram(val webLoginUrl: String) : SplashSupport()
