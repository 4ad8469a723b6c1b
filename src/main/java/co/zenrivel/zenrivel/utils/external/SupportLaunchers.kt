package co.zenrivel.zenrivel.utils.external

/** The app's one support launcher, which the screens that offer contact support share. */
object SupportLaunchers {
    private val launcher = DefaultSupportLauncher()

    @JvmStatic
    fun get(): Any = launcher
}
