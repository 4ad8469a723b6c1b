/*
 * Decides how an email signs in by picking a cluster config, asking the authentication service for
 * the login method, and then emitting a social sign-in event, switching to password mode, or
 * starting SSO. The chosen config is kept in verifier for the later token exchange, and failures
 * other than cancellation go to handleLoginError.
 */
package co.zenrivel.zenrivel.login

import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.models.LoginMethod
import co.zenrivel.zenrivel.network.services.ClusterConfigurationService
import co.zenrivel.zenrivel.utils.rethrowCancellation
import app.functions.ScreenCallback
import analytics.AnalyticsTracker
import config.DebugConfig

internal suspend fun LoginViewModel.fetchLoginModeAndCheckForSamlConfigForEmail() {
    try {
        val email = normalizedEmail()
        val clusterOverrideAlias = DebugConfig.preferences.getString(
            "ClusterOverrideAlias",
            null,
        )
        // The debug override alias wins, and the email-based account lookup runs only when the
        // alias finds no config.
        val clusterConfig = ClusterConfigurationService.findClusterConfig(clusterOverrideAlias)
            ?: clusterConfigurationService.lookupUsingAccountLookupService(email)
        verifier = clusterConfig
        val loginMethod = authenticationService.getLoginMethod(normalizedEmail(), clusterConfig)
        loadingState.value = false

        when (loginMethod) {
            LoginMethod.GOOGLE -> loginEvents.value = SocialSignIn(normalizedEmail())
            LoginMethod.PASSWORD -> mode.value = LoginViewModel.Mode.PASSWORD_LOGIN_MODE
            LoginMethod.SSO -> {
                val samlConfigurationsUrl = clusterConfig.webAppUrl + "/saml_configurations"
                // Only the first SAML configuration returned for this email is kept, so an empty
                // list leaves samlConfig null.
                val samlConfig = authenticationService.authenticationApi.getSamlConfigurations(
                    samlConfigurationsUrl,
                    normalizedEmail()
                ).configurations.firstOrNull()
                samlConfiguration = samlConfig

                // Make sure we have a saml config with a valid initiation url.
                // Else, fall back to password login
                if (samlConfig?.links?.initiation?.href == null) {
                    mode.value = LoginViewModel.Mode.PASSWORD_LOGIN_MODE
                    return
                }

                (analytics as AnalyticsTracker).trackEvent(PageViewed(PageName.WEB_OAUTH_SSO), mutableMapOf<String?, Any?>("saml_id" to samlConfig?.id))
                // This point is reached only with a config that has an initiation link, and a
                // missing disableCustomTabs is treated as false, so custom tabs are not skipped.
                val shouldSkipCustomTabs = samlConfig?.disableCustomTabs ?: false
                loginEvents.setValue(
                    SsoNavigation(normalizedEmail(),shouldSkipCustomTabs,verifier!!)
                )
            }
        }
    } catch (e: Exception) {
        e.rethrowCancellation()
        handleLoginError(ScreenCallback(6, this, "LoginTypeResolution"), e)
    }
}
