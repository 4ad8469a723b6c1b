package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar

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

    /**
     * Shows [message] in a snackbar for [duration] (a Snackbar length); [actionText], when given,
     * labels a button that dismisses it. Every [style] shows the same snackbar.
     */
    @JvmStatic
    fun a(activity: FragmentActivity, style: Int, duration: Int, message: String, actionText: String?) {
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, duration)
        if (actionText != null) {
            snackbar.setAction(actionText) { snackbar.dismiss() }
        }
        snackbar.show()
    }
}
