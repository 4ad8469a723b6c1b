package androidx.work

import android.app.Notification

/** What a work shows while it runs in the foreground: [a] the notification's id, [b] the service type, [c] the notification. */
class j_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Notification)
