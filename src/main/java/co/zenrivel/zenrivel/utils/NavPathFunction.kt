package co.zenrivel.zenrivel.utils

/** The pending deep-link navigation to run once the main screen has loaded, if there is one. */
data class NavPathFunction(val value: (() -> Unit)?)
