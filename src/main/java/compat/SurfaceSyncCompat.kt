package compat

import android.window.SurfaceSyncGroup

/** Surface sync groups (API 34). */
object SurfaceSyncCompat {
    @JvmStatic
    fun newSyncGroup(): SurfaceSyncGroup = SurfaceSyncGroup("SurfaceSyncCompat")
}
