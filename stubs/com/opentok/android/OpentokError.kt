// Stand-in for the OpenTok Android SDK (not served by any registry here): an error reported to
// session, publisher and subscriber listeners.
package com.opentok.android

class OpentokError(val errorDomain: Domain, val errorCode: ErrorCode, val message: String) {
    enum class Domain { SessionErrorDomain, PublisherErrorDomain, SubscriberErrorDomain }

    enum class ErrorCode(val errorCode: Int) { UnknownError(-1) }

    override fun toString(): String = "OpentokError[$errorDomain $errorCode: $message]"
}
