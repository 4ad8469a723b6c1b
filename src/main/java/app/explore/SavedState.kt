package app.explore

import java.util.Date

/** The resource is saved, since [savedDate] when known. */
data class SavedState(val savedDate: Date?) : SaveState()
