package androidx.compose.foundation.gestures

import android.os.IBinder
import com.datadog.android.rum.tracking.b_2
import config.ConfigProvider

/**
 * A holder of two parts ([c], [d]) for the role [kind] names. Kind 10 serves the deep-link
 * resolver: c unwraps tracking links and d is the current environment.
 */
class a0_2(@JvmField val c: Any?, @JvmField val d: Any?, @JvmField val kind: Int) {

    constructor(kind: Int) : this(b_2(kind), ConfigProvider.getConfig(), kind)

    /** Kind 1: the binder of a bound service's messenger. */
    constructor(binder: IBinder) : this(binder, null, 1)
}
