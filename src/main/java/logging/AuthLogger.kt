package logging

/** Log lines of the sign-in flow; level is an android.util.Log priority, args are format arguments. */
class AuthLogger {
    fun log(level: Int, message: String, args: Array<Any?>) {
        Logs.tag("AppAuth")
        Logs.write(level, "AppAuth", if (args.isEmpty()) message else message.format(*args), args.lastOrNull() as? Throwable)
    }

    companion object {
        private val instance = AuthLogger()

        @JvmStatic
        fun getInstance(): AuthLogger = instance
    }
}
