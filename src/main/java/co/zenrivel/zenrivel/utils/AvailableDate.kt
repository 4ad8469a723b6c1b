package co.zenrivel.zenrivel.utils

import java.util.Date

/**
 * A date that can be offered, together with the name of a holiday
 * that falls on it, if any.
 */
data class AvailableDate(val date: Date, val holiday: String?)
