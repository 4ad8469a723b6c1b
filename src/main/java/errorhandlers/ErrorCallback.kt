package errorhandlers

/** A callback handed to the error handler that does nothing when called; [kind] names where it is used. */
class ErrorCallback(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
