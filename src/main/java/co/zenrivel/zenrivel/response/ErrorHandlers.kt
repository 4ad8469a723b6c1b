package co.zenrivel.zenrivel.response

/** The app's one shared error handler, under the names its callers use. */
object ErrorHandlers {
    @JvmField
    val instance: ErrorHandler = ResponseDefaults.defaults

    @JvmField
    val DEFAULT: ErrorHandler = instance

    @JvmField
    val errorHandler: ErrorHandler = instance
}
