/*
 * Opens token storage through a chain of fallbacks and then delegates every TokenStorage call to
 * the one store it picked. It tries the encrypted preferences first. If that throws, it wipes the
 * secure file and tries again. If the retry also throws, it uses the plain fallback file.
 */
package app.auth

import android.content.Context
import co.zenrivel.zenrivel.utils.ErrorLogger
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import app.network.serialization.AuthToken

class ResilientTokenPreferences : TokenStorage {

    private val prefCreate: () -> TokenStorage = { TokenPreferences(0) }
    private val prefUnsecured: () -> TokenStorage = { TokenPreferences(1) }
    // Clears the secure preferences before the second attempt
    private val prefRecover: () -> Any = {
        AppGlobals.context().getSharedPreferences("TokenPrefs-Secure", Context.MODE_PRIVATE).edit().clear().commit()
    }
    private val errorReporter = ErrorLogger()

    /**
     * The store is chosen once, during construction, and is never retried.
     */
    private val storage: TokenStorage = try {
        TokenPreferences(0)
    } catch (exception: Exception) {
        l2_2.b(errorReporter, "EncryptedTokenPreferences:FirstError", exception, 4)
        try {
            // Wiping first lets the retry start from an empty secure file, so any session saved
            // there is lost.
            prefRecover()
            prefCreate()
        } catch (exception: Exception) {
            l2_2.b(errorReporter, "EncryptedTokenPreferences:SecondError", exception, 4)
            // The plain file keeps whatever it held before.
            prefUnsecured()
        }
    }

    override fun getAuthToken(): AuthToken? {
        return storage.getAuthToken()
    }

    override fun getClusterConfigAlias(): String? {
        return storage.getClusterConfigAlias()
    }

    override fun saveSession(authToken: AuthToken, clusterConfigAlias: String) {
        return storage.saveSession(authToken, clusterConfigAlias)
    }

    override fun clear() {
        storage.clear()
    }
}
