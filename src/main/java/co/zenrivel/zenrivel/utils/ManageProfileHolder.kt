package co.zenrivel.zenrivel.utils

/** Carries a value that may be absent through streams that allow no null items. */
data class ManageProfileHolder(@JvmField val value: Any?)
