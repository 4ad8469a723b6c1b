/*
 * Chooses the onboarding URL and publishes it as navigation state: direct payers who arrive
 * through a coach deep link get a web-app coach selection page, and everyone else gets the
 * account-creation link on the user.
 */
package co.zenrivel.zenrivel.splash

import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.navigation.NavigationPath
import config.AppSettings

internal suspend fun SplashViewModel.resolveAccountCreationUrl(
    user: User,
    clusterConfig: AppSettings,
) {
    // A null intent leaves the parsed link null, so only the fallback branch can match.
    val parsedDeepLink = intent?.let { deepLinkHandler.resolve(it) }
    val url = when {
        user.directPayer && parsedDeepLink is NavigationPath.OnboardingCoachProfileView ->
            "${clusterConfig.webAppUrl}/frontend/consumer/coach-selection/coach/${parsedDeepLink.coachId}"
        user.directPayer && parsedDeepLink is NavigationPath.OnboardingCoachSelectionView ->
            clusterConfig.webAppUrl + "/frontend/consumer/coach-selection"
        else -> user.links.accountCreationUrl.href
    }
    navigationState.value = ShowOnboardingWebView(url)
}
