package screens

import android.app.Activity

/** Holds the activity a deferred dialog is shown on. */
class ActivityHolder(@JvmField val activity: Activity)
