package co.zenrivel.zenrivel.ui.mvvm

/** An action run once something completes. */
fun interface OnCompleteAction {
    operator fun invoke()
}
