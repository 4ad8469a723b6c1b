package dispatch

/** The cleanup run when a cleaner's referent is collected; kind 4, the cleaner's own, does nothing. */
class CleanupAction(@JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}
