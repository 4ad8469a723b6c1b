package analytics

/** The Braze manager, which follows the signed-in session. */
typealias AuthCallback = BrazeAuthCallback
