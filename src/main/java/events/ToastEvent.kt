package events

import android.app.Activity
import android.view.View

/** A toast shown over [view] of [activity], moved by [offset] pixels. */
class ToastEvent(val activity: Activity, val view: View, val offset: Int)
