package checks

/** State checks: a false condition throws IllegalStateException. */
object Checks {
    @JvmStatic
    fun verify(condition: Boolean) {
        check(condition)
    }

    @JvmStatic
    fun checkState(condition: Boolean) {
        check(condition)
    }
}
