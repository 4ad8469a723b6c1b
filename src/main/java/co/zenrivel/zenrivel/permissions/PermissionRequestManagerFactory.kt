/*
 * Builds a PermissionRequestManager by bundling the fragment, launcher and application context
 * into PermissionDependencies, and hands that builder out through the function value create.
 */
package co.zenrivel.zenrivel.permissions

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.work.impl.model.v_2
import app.ui.sort.PermissionDependencies
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.utils.ContextHolder
import v3.PermissionUiHost

object PermissionRequestManagerFactory {

	/**
	 * The checks and the storage both use the application context. The fragment is used only for
	 * rationale checks.
	 */
	private fun defaultPermissionRequestManager(
		fragment: Fragment,
		launcher: ActivityResultLauncher<Array<String>>,
		permissionsRequest: PermissionRequest2,
		handler: PermissionUiHost?,
	): PermissionRequestManager {
		val context: Context = App.appContext
		val permissionsDependencies = PermissionDependencies(
			checker = v_2(fragment, 0, context, launcher),
			preferences = ContextHolder(context)
		)
		// A null handler is passed through unchanged to the manager.
		return PermissionRequestManager(permissionsRequest, permissionsDependencies, handler)
	}

	/**
	 * Callers invoke create(fragment, launcher, request, host); it references the private builder,
	 * so each call constructs a new manager with fresh dependencies.
	 */
	val create:
		(
		Fragment,
		ActivityResultLauncher<Array<String>>,
		PermissionRequest2,
		PermissionUiHost?,
		) -> PermissionRequestManager = ::defaultPermissionRequestManager
}
