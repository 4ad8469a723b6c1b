package logging

/** Where the SDK helpers log their failures. */
interface SdkLogger {
    fun log(message: String, error: Throwable?)
}
