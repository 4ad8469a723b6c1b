/*
 * Pairs a numeric user id with a channel that may be null.
 */
package co.zenrivel.zenrivel.network.services

data class UserData(val userId: Int, val channel: String?) {
}
