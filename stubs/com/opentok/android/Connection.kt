// Stand-in for the OpenTok Android SDK (not served by any registry here): one participant's
// connection; its data is the token the participant connected with.
package com.opentok.android

class Connection internal constructor(val connectionId: String, val data: String) {
    override fun toString(): String = "Connection[$connectionId]"
}
