package co.zenrivel.zenrivel.utils

/** A missing flag reads as false. */
fun Boolean?.handleNull(): Boolean = this ?: false
