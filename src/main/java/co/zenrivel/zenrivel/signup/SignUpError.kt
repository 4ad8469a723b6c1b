package co.zenrivel.zenrivel.signup

/** Why creating the account failed. */
enum class SignUpError {
    INVALID_RESOURCE,
    NETWORK,
    UNKNOWN,
}
