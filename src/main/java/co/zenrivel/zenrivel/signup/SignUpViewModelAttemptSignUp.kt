/*
 * Creates an account through the authentication API, then signs in with a password, each step in
 * its own coroutine on viewModelScope. A failure in either step goes to reportSignUpError with a
 * tag naming that step.
 */
package co.zenrivel.zenrivel.signup

import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.network.data.requests.UserSignUpRequest
import kotlinx.coroutines.launch

// Creates the account, then signs in with the entered credentials.
fun SignUpViewModel.attemptSignUp(
    userRequest: UserSignUpRequest
) {
    viewModelScope.launch {
        try {
            authenticationService.authenticationApi.createNew(userRequest)

            // Starts a separate coroutine and returns at once, so login errors are caught there,
            // not by the catch below.
            attemptPasswordLogin()
        } catch (e: Exception) {
            reportSignUpError(
                "SignUpFailure",
                e
            )
        }
    }
}

fun SignUpViewModel.attemptPasswordLogin() {
    viewModelScope.launch {
        try {
            val normalizedEmail = getNormalizedEmail()
            val confirmEmail = this@attemptPasswordLogin.confirmEmail
            val settings = clusterConfigurationService.getDefaultClusterConfig()

            authenticationService.createAccessTokenViaPassword(
                normalizedEmail,
                confirmEmail,
                settings
            )

            // Reached only after the token call returns without throwing.
            networkErrorEvent.value = CoachingCircleAction
            loading.value = false
        } catch (e: Exception) {
            reportSignUpError(
                "AutoLoginSignUpFailure",
                e
            )
        }
    }
}
