package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

/** The app's own navigation handle of a fragment: its NavController under the names the callers use. */
class L_2(val controller: NavController) {
    /** Back stack lookup: e(id) is the entry of a destination. */
    class BackStack(private val controller: NavController) {
        fun e(destinationId: Int): NavBackStackEntry = controller.getBackStackEntry(destinationId)
    }

    @JvmField
    val b = BackStack(controller)

    fun navigate(resId: Int) = controller.navigate(resId)
    fun navigate(resId: Int, args: Bundle?) = controller.navigate(resId, args)
    fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?) = controller.navigate(resId, args, navOptions)
    fun navigate(directions: NavDirections) = controller.navigate(directions)
    fun navigate(directions: NavDirections, navOptions: NavOptions?) = controller.navigate(directions, navOptions)
    fun navigate(deepLink: Uri) = controller.navigate(deepLink)

    fun popBackStack(): Boolean = controller.popBackStack()
    fun popBackStack(destinationId: Int, inclusive: Boolean): Boolean = controller.popBackStack(destinationId, inclusive)
    fun navigateUp(): Boolean = controller.navigateUp()

    fun b(resId: Int, args: Bundle?, navOptions: NavOptions?) = navigate(resId, args, navOptions)
    fun c(): Boolean = navigateUp()
    fun d(destinationId: Int, inclusive: Boolean): Boolean = popBackStack(destinationId, inclusive)
    fun e(): Boolean = popBackStack()
    fun close(): Boolean = popBackStack()
    fun back(): Boolean = popBackStack()

    /** Goes back, or finishes the activity when there is nothing to go back to. */
    fun finishIfNotHandled(activity: Activity) {
        if (!popBackStack()) activity.finish()
    }

    companion object {
        @JvmStatic
        fun a(fragment: Fragment): L_2 = L_2(NavHostFragment.findNavController(fragment))
    }
}
