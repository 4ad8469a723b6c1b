package co.zenrivel.zenrivel.home.reset

/** Why a reset request failed: the network, or anything else. */
enum class ResetError {
    NETWORK,
    UNKNOWN
}
