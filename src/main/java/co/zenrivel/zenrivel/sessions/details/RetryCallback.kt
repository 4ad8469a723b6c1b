package co.zenrivel.zenrivel.sessions.details

/** The retry action of a failed load; kind 5 runs the [reload] it was given. */
class RetryCallback(@JvmField val reload: () -> Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        reload()
    }
}
