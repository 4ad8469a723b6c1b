package co.zenrivel.zenrivel.update

/** The app's version checker. */
object VersionCheckerProvider {
    @JvmStatic
    val instance: VersionChecker by lazy { VersionChecker() }
}
