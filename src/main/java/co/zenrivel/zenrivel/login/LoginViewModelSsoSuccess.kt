/*
 * Exchanges an SSO authorization code for an access token using the cluster config saved by the
 * login-mode lookup, so it must run after that lookup.
 */
package co.zenrivel.zenrivel.login

import app.functions.ScreenCallback
import kotlinx.coroutines.CancellationException

internal suspend fun LoginViewModel.ssoSuccess(authorizationCode: String) {
    try {
        authenticationService.createAccessTokenViaAuthorizationCode(
            code = authorizationCode,
            verifier = codeVerifier,
            clusterConfig = verifier!!
        )
        authState.value = true
        loginEvents.setValue(LoginSuccess)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that only real failures reach handleLoginError.
        throw e
    } catch (e: Exception) {
        handleLoginError(ScreenCallback(6, this, "SsoAccessTokenResolution"), e)
    }
}
