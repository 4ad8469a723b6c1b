// Stand-in for the Courier Android SDK (not served by any registry here): an inbox action button.
package com.courier.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton

class CourierActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    internal var onClick: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun a(button: CourierActionButton, view: View?) {
            button.onClick?.invoke()
        }
    }
}
