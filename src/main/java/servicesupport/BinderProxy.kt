package servicesupport

import android.os.IBinder

/** An [AccountAccessor] in another process, reached through its [remote] binder under [descriptor]. */
class BinderProxy(private val remote: IBinder, @JvmField val descriptor: String, @JvmField val kind: Int) : AccountAccessor {
    override fun asBinder(): IBinder = remote
}
