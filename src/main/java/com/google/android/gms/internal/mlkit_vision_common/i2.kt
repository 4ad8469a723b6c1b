package com.google.android.gms.internal.mlkit_vision_common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/** Keyboard and snackbar helpers the screens share. */
object i2 {
    /** Hides the soft keyboard from the fragment's view. */
    @JvmStatic
    fun G(fragment: Fragment) {
        val view = fragment.view ?: return
        val manager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Focuses [view] and shows the soft keyboard for it. */
    @JvmStatic
    fun H(context: Context, view: View) {
        view.requestFocus()
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Shows [message] in a snackbar on [view] for [duration] (a Snackbar length or milliseconds),
     * with the action [actionText] running [onAction] when both are given.
     */
    @JvmStatic
    fun I(fragment: Fragment, view: View, message: String, @StringRes actionText: Int?, onAction: View.OnClickListener?, duration: Int) {
        val snackbar = Snackbar.make(view, message, duration)
        if (actionText != null && onAction != null) {
            snackbar.setAction(actionText, onAction)
        }
        snackbar.show()
    }
}
