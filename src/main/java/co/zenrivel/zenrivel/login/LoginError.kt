package co.zenrivel.zenrivel.login

/** Why a sign-in attempt failed. */
enum class LoginError {
    NOT_AUTHORIZED,
    NETWORK,
    UNKNOWN,
}
