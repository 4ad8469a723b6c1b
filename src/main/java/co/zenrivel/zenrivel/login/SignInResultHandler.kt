/*
 * Receives activity results for two sign-in flows, chosen by kind. Kind 0 treats the fragment as a
 * LoginFragment. A RESULT_OK with data goes to ssoSuccess. Any other result goes to ssoFailed with
 * an AuthorizationException read from the data, or null when there is no data. Any other kind
 * treats the fragment as a SocialLoginFragment and reads a Google account from the result.
 */
package co.zenrivel.zenrivel.login

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import net.openid.appauth.AuthorizationException

class SignInResultHandler(val fragment: LoadingFragment<*, *>, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                val fragment = fragment as LoginFragment
                val resultCode = result.resultCode
                val data = result.data
                if (resultCode == RESULT_OK && data != null) {
                    (fragment.model as LoginViewModel).ssoSuccess(data)
                } else {
                    val exception = if (data != null) AuthorizationException.fromIntent(data) else null
                    (fragment.model as LoginViewModel).ssoFailed(exception)
                }
            }
            else -> {
                val fragment = fragment as SocialLoginFragment
                try {
                    val completedTask = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    // getResult throws ApiException when the task failed. That exception, and any
                    // other, including a null idToken, is routed to googleSignInFailed by the
                    // catch below.
                    val account = completedTask.getResult(ApiException::class.java)
                    // If the task yields an account but resultCode is not RESULT_OK, the task's
                    // exception goes to googleSignInFailed. Nothing happens when that exception is
                    // null.
                    if (result.resultCode == RESULT_OK) {
                        (fragment.model as SocialLoginViewModel).apply {
                            val idToken = account.idToken!!
                            val firstName = account.givenName
                            val lastName = account.familyName

                            // Only LOGIN signs in with the ID token alone; any other value,
                            // including null, signs up.
                            when (signInType.value) {
                                SocialLoginViewModel.SignInType.LOGIN -> signInWithGoogle(idToken)
                                else -> signUpWithGoogle(idToken, firstName, lastName)
                            }

                            // Sign-out runs only on the RESULT_OK path, after the sign-in or
                            // sign-up call has been made.
                            fragment.googleSignInClient.signOut()
                        }
                    } else completedTask.exception?.let {
                        (fragment.model as SocialLoginViewModel).googleSignInFailed(it)
                    }
                } catch (e: Exception) {
                    (fragment.model as SocialLoginViewModel).googleSignInFailed(e)
                }
            }
        }
    }
}
