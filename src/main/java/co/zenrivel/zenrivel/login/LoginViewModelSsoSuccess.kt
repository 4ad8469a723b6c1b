package co.zenrivel.zenrivel.login

import app.functions.ScreenCallback

internal suspend fun LoginViewModel.ssoSuccess(authorizationCode: String) {
    try {
        // A null verifier throws here and is reported through the SSO error handler, as token
        // failures are.
        authenticationService.createAccessTokenViaAuthorizationCode(
            authorizationCode = authorizationCode,
            saml = pendingSaml,
            verifier = verifier!!
        )
        loading.value = true
        loginEvents.setValue(LoginViewModel.LoginEvents.LoginSuccess)
    } catch (e: Exception) {
        handleLoginError(
            callback = ScreenCallback.SsoAccessTokenResolution,
            e
        )
    }
}
