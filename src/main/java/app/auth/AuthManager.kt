package app.auth

/**
 * Where the app keeps the signed-in member's tokens.
 */
object AuthManager {
    @JvmStatic
    val instance: TokenStorage by lazy { ResilientTokenPreferences() }
}
