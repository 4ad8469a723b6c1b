package lifecycle

/** Hears the app come to and leave the foreground, under the name the foreground tracker uses. */
typealias ForegroundListener = process.ProcessLifecycleCallback
