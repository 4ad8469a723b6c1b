package serviceclient

import android.os.IBinder

/** A bound service: its interface token [m] and its binder [l]. */
class ServiceProxy(@JvmField val l: IBinder, @JvmField val m: String)
