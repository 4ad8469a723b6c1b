package co.zenrivel.zenrivel.permissions

import fragments.FragmentHost
import holders.PermissionDependencies
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import co.zenrivel.zenrivel.App

object PermissionRequestManagerFactory {

	/**
	 * The host and storage both use the application context. The fragment is used only for
	 * rationale checks.
	 */
	private fun defaultPermissionRequestManager(
		fragment: Fragment,
		launcher: ActivityResultLauncher<Array<String>>,
		permissionsRequest: PermissionsRequest,
		handler: PermissionRequestManager.PermissionHandler?,
	): IPermissionRequestManager {
		val permissionsDependencies = PermissionDependencies(
			host = FragmentHost(
				fragment = fragment,
				context = App.appContext(),
				launcher = launcher
			),
			storage = PermissionStorage(App.appContext())
		)
		return PermissionRequestManager(permissionsRequest, permissionsDependencies, handler)
	}

	/**
	 * Exposes the builder as a function value with the same parameters as
	 * defaultPermissionRequestManager.
	 */
	val create:
		(
		Fragment,
		ActivityResultLauncher<Array<String>>,
		PermissionsRequest,
		PermissionRequestManager.PermissionHandler?,
		) -> IPermissionRequestManager = ::defaultPermissionRequestManager
}
