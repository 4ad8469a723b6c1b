package app.debug.drawer

/** The debug drawer's state, one per process (Services.instance). */
class DebugDrawerState
