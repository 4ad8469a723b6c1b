package androidx.window.layout.adapter.sidecar

import androidx.window.layout.WindowLayoutInfo
import java.util.function.Consumer

/** Hands window layout changes to [c]. */
class g_2(@JvmField val c: Consumer<WindowLayoutInfo?>)
