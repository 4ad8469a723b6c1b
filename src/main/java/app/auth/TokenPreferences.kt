/*
 * Keeps the session, an auth token plus a cluster config alias, in either an encrypted preferences
 * file tied to a keystore master key or a plain fallback file. saveSession also holds both values
 * in memory, and reads return that copy before touching the file. A fresh instance therefore reads
 * from the file. clear empties both the memory copy and the file.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import androidx.security.crypto.MasterKeys
import co.zenrivel.zenrivel.network.GsonProvider
import co.zenrivel.zenrivel.utils.nullIfBlank
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import app.network.serialization.AuthToken

/**
 * Mode 1 selects the plain file. Any other value selects the encrypted one, whose creation can
 * throw.
 */
class TokenPreferences(private val mode: Int) : TokenStorage {

    private val preferences: SharedPreferences

    /**
     * These fields are filled only by saveSession. While they are null, the getters read the file.
     */
    private var authToken: AuthToken? = null
    private var clusterAlias: String? = null

    init {
        when (mode) {
            1 -> {
                preferences = AppGlobals.context().getSharedPreferences("TokenPrefs-Fallback", Context.MODE_PRIVATE)
            }
            else -> {
                val context = AppGlobals.context()
                // Creates the AES-256 GCM master key in the Android keystore when it is missing
                val keystoreAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
                preferences = EncryptedSharedPreferences.create(
                    "TokenPrefs-Secure",
                    keystoreAlias,
                    context,
                    PrefKeyEncryptionScheme.AES256_SIV,
                    PrefValueEncryptionScheme.AES256_GCM
                )
            }
        }
    }

    override fun getAuthToken(): AuthToken? {
        val originToken = this.authToken
        if (originToken != null) {
            return originToken
        }
        // A stored JSON token wins. Otherwise a non-blank "refresh" string becomes an AuthToken
        // whose third argument is that string, with empty strings and zero timestamps for the
        // other arguments. With neither key, the method returns null.
        val authToken = preferences.getString("authToken", null)?.let {
            GsonProvider.gson().fromJson(it, AuthToken::class.java)
        } ?: preferences.getString("refresh", "")?.nullIfBlank()?.let {
            AuthToken("", "", it, 0L, 0L)
        }

        return authToken
    }

    override fun getClusterConfigAlias(): String? {
        val originAlias = this.clusterAlias
        if (originAlias != null) {
            return originAlias
        }

        return preferences.getString("clusterConfigAlias", "").nullIfBlank()
    }

    override fun saveSession(authToken: AuthToken, clusterConfigAlias: String) {
        this.authToken = authToken
        this.clusterAlias = clusterConfigAlias

        // An editor applies clear before the puts, so only these two keys remain and any "refresh"
        // entry is dropped. apply writes asynchronously, but the memory fields already hold the
        // new values.
        preferences.edit()
            .clear()
            .putString("authToken", GsonProvider.gson().toJson(authToken))
            .putString("clusterConfigAlias", clusterConfigAlias)
            .apply()
    }

    override fun clear() {
        authToken = null
        clusterAlias = null
        // commit writes synchronously, so the file is empty once this returns.
        preferences.edit().clear().commit()
    }
}
