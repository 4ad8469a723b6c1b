package co.zenrivel.zenrivel

/** The app's start-up helper; [App] keeps the one instance behind a lazy value. */
class BootstrapHelper private constructor() {
    companion object {
        @JvmStatic
        val instance: BootstrapHelper by lazy { BootstrapHelper() }
    }
}
