package co.zenrivel.zenrivel.videochat.session

/** A one-off request from the call screen or its model; [DoNothing] marks the last one handled. */
sealed class UiEvent<out T> {
    object ActionButtonClick : UiEvent<Nothing>()
    object NavButtonClick : UiEvent<Nothing>()
    object DoNothing : UiEvent<Nothing>()
}

/** Moves the call on to the screen for [item]. */
data class NavigateTo<T>(val item: T) : UiEvent<T>()

/** Asks the member to rate the session described by [item]. */
data class ShowRatingDialog<T>(val item: T) : UiEvent<T>()

/** Leaves the call screen. */
object GoBack : UiEvent<Nothing>()

/** What the member can do from the call screen; events carry it as their item. */
interface SessionUserActions
