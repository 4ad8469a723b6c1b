package debug

import app.debug.drawer.DebugPreferences

/** The app's debug preferences. */
val debugPreferences: DebugPreferences get() = DebugPreferences.instance
