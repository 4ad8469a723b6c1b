package com.google.gson.internal

import androidx.activity.result.ActivityResultCallback
import co.zenrivel.zenrivel.videochat.webview.VideoChatWebFragment

/**
 * An activity result callback for the role [kind] names. Kind 3 hands the video chat web screen's
 * permission results to its permission requester.
 */
class c_2(@JvmField val target: Any, @JvmField val kind: Int) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        (target as VideoChatWebFragment).permissions.onPermissionResult(result)
    }
}
