package com.google.android.gms.measurement.internal

/** A measurement service with a session: [o] gives the session, [j] ends the service's own part. */
class w1_2 {
    private val session = Session()

    var ended = false
        private set

    fun o(): Session = session

    fun j() {
        ended = true
    }

    /** The session state; [U] clears it. */
    class Session {
        var cleared = false
            private set

        fun U() {
            cleared = true
        }
    }
}
