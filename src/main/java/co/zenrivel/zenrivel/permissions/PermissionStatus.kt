package co.zenrivel.zenrivel.permissions

/** Where a permission stands: granted, never asked, denied before, or denied for good. */
enum class PermissionStatus {
    GRANTED,
    FIRST_TIME,
    DENIED_BEFORE,
    DO_NOT_ASK_AGAIN,
}
