// Stand-in for Datadog Session Replay (not served by any registry here at the SDK version the app
// uses): nothing is recorded or sent.
package com.datadog.android.sessionreplay

object SessionReplay {
    @JvmStatic
    fun enable(configuration: SessionReplayConfiguration) {
    }
}

class SessionReplayConfiguration private constructor() {
    class Builder {
        fun build(): SessionReplayConfiguration = SessionReplayConfiguration()
    }
}
