/*
 * Pairs two instants as a ViewState; as a plain class, equality is by reference.
 */
package co.zenrivel.zenrivel.shared.viewmodels

import kotlinx.datetime.Instant

class PauseModalDateRange(
    val pauseModalStartDate: Instant,
    val pauseModalEndDate: Instant,
) : ViewState
