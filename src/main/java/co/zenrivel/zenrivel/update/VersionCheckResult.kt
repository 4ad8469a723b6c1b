package co.zenrivel.zenrivel.update

/** Whether the installed version may run or must be updated first. */
enum class VersionCheckResult {
    VERSION_OK,
    REQUIRES_UPDATE
}
