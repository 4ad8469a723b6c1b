package app.ui.sort

import android.content.Context
import androidx.fragment.app.Fragment
import v3.PermissionCallback

/**
 * Hands a permission grant to [callback]; a denial does nothing. [kind] and [flag] come from the
 * caller's shared adapter shape and are not read.
 */
class PermissionHostAdapter(
    val callback: () -> Unit,
    val kind: Int,
    val fragment: Fragment,
    val flag: Boolean,
) : PermissionCallback {
    override fun a() = callback()

    override fun n() {}

    override fun s(): Context = fragment.requireContext()
}
