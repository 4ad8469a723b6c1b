package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/** Shows a dialog with a title, a message and one button that opens [link]. */
object j6_2 {
    @JvmStatic
    fun a(activity: FragmentActivity, title: String?, message: String?, buttonText: String?, link: String?) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
            .show()
    }
}
