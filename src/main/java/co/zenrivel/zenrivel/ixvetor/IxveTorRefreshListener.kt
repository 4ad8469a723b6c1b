/*
 * Serves the feed fragment in two roles. As its permission-result callback, it hands results to
 * the fragment's PermissionRequestManager. As its swipe-to-refresh listener, it shows the spinner
 * and calls clearViewModels on the view model's analytics.
 */
package co.zenrivel.zenrivel.ixvetor

import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import co.zenrivel.zenrivel.permissions.PermissionRequestManager

class IxveTorRefreshListener(
    val fragment: IxveTorFragmentV2,
) : ActivityResultCallback<Map<String, Boolean>>,
    SwipeRefreshLayout.OnRefreshListener {
    override fun onActivityResult(result: Map<String, Boolean>) {
        (fragment.permissionRequester as PermissionRequestManager).onPermissionResult(
            result
        )
    }

    override fun onRefresh() {
        fragment.binding!!.srl.isRefreshing = true
        (fragment.model as IxveTorViewModelV2).analytics.clearViewModels()
    }

}
