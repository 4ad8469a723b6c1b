// Stand-in for the Courier Android SDK (not served by any registry here): the "powered by" bar
// under the inbox; its dialog only closes, no vendor page is opened.
package com.courier.android.ui.bar

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class CourierBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object {
        @JvmStatic
        fun a(bar: CourierBar, view: View?) {
        }

        @JvmStatic
        fun b(builder: AlertDialog.Builder, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun c(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }
}
