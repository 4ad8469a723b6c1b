package processing

import android.view.Surface

/** A surface frames are written to. */
class OutputSurface(@JvmField val surface: Surface)
