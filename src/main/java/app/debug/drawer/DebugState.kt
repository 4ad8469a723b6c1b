package app.debug.drawer

/** The state of a debug switch: forced on, forced off, or another state of its own. */
abstract class DebugState {
    object On : DebugState()

    object Off : DebugState()
}
