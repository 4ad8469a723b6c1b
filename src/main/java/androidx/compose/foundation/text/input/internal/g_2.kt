package androidx.compose.foundation.text.input.internal

import android.content.pm.PackageManager

/** Package info flags for the API 33 getPackageInfo overload. */
object g_2 {
    @JvmStatic
    fun c(): PackageManager.PackageInfoFlags = PackageManager.PackageInfoFlags.of(0)
}
