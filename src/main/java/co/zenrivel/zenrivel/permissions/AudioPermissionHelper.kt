/*
 * Connects microphone permission handling to a fragment. It registers a multiple-permission result
 * launcher on the fragment. The launcher, the shared RECORD_AUDIO request and a UI host wrapping
 * the granted callback are passed to PermissionRequestFactory, which produces requester. Because
 * registerForActivityResult runs in init, the helper must be built during fragment initialization.
 */
package co.zenrivel.zenrivel.permissions

import app.ui.sort.PermissionHostAdapter
import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import app.dispatch3.A_2
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.utils.DisplayTextResId
import v3.PermissionUiHost

class AudioPermissionHelper(fragment: BaseFragment, permissionGrantedCallback: () -> Unit) {
    val requester: PermissionRequester
    companion object {
        /**
         * One request object is shared by every instance, and its true flag enables the rationale
         * dialog.
         */
        val audioPermissionRequest = PermissionRequest2(
            DisplayTextResId(2132017948),
            arrayOf<PermissionWrapper>(PermissionWrapper(Manifest.permission.RECORD_AUDIO)),
            true
        )
    }

    init {
        val recordAudioLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), A_2(this, 10)
        )

        requester = PermissionRequestFactory.factory(
            fragment,
            recordAudioLauncher,
            audioPermissionRequest,
            PermissionUiHost(
                PermissionHostAdapter(permissionGrantedCallback, 15, fragment, false),
                false
            )
        )
    }
}
