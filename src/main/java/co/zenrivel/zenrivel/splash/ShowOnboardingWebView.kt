/*
 * Navigation state that tells the splash screen to open onboarding at url.
 */
package co.zenrivel.zenrivel.splash

data class ShowOnboardingWebView(val url: String) : SplashSupport()
