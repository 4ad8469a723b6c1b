package co.zenrivel.zenrivel.shared.viewmodels

import kotlinx.datetime.Instant

/** One entry of a history list: what it is, its name and when it happened. */
interface UserSummary {
    val id: String
    val name: String?
    val timestamp: Instant?
}
