package pubsub

/** Presence that does nothing: joining, leaving and [a]'s state changes are all ignored. */
class PresenceNoOp {
    companion object {
        @JvmStatic
        fun a(presence: PresenceNoOp, connected: Boolean) = Unit
    }
}
