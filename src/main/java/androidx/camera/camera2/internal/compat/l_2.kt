package androidx.camera.camera2.internal.compat

import android.os.Handler

/** The handler a camera device's callbacks run on below API 28. */
class l_2(@JvmField val a: Handler)
