package androidx.media3.exoplayer

/** The audio focus listener of h_2 kind 4: [b] is the focus state it changes. */
class c_2(@JvmField val b: Focus) {
    /** Keeps the focus state; [c] holds the player told of focus changes. */
    class Focus(@JvmField var c: FocusPlayerRef?) {
        @JvmField
        var state: Int = 0

        fun b(state: Int) {
            this.state = state
        }

        /** Gives focus up; no system focus request is held, so nothing else is released. */
        fun a() {}
    }

    class FocusPlayerRef(@JvmField val b: FocusPlayer)

    /** Keeps the last play command and reason it is given, and whether it plays when ready. */
    open class FocusPlayer {
        @JvmField
        var playWhenReady: Boolean = false
        @JvmField
        var command: Int = 0
        @JvmField
        var reason: Int = 0

        fun A(): Boolean = playWhenReady

        open fun U(command: Int, reason: Int, playWhenReady: Boolean) {
            this.command = command
            this.reason = reason
            this.playWhenReady = playWhenReady
        }
    }
}
