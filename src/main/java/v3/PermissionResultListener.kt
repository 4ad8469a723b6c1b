package v3

import android.content.Context

/** A screen that hears a permission request's outcome under readable names. */
interface PermissionResultListener : PermissionCallback {
    fun onPermissionGranted()

    fun onPermissionDenied()

    fun requireContext(): Context

    override fun a() = onPermissionGranted()

    override fun n() = onPermissionDenied()

    override fun s(): Context = requireContext()
}
