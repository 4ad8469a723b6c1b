package co.zenrivel.zenrivel.ui.mvvm

/** Runs a failed load again. */
interface RetryHandler : () -> Unit
