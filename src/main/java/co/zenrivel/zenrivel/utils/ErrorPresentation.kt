package co.zenrivel.zenrivel.utils

/** How a load error is shown: over the whole screen or inline with the content. */
enum class ErrorPresentation {
    FULL_SCREEN,
    INLINE
}
