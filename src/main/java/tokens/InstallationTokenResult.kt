package tokens

import com.google.firebase.installations.remote.TokenResult

/** An installation auth token, how long it lasts, and how the request went. */
class InstallationTokenResult(
    @JvmField val token: String?,
    @JvmField val tokenExpirationTimestamp: Long?,
    @JvmField val responseCode: TokenResult.ResponseCode?,
)
