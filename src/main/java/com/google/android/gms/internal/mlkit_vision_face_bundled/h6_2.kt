package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import co.zenrivel.zenrivel.utils.DisplayText
import com.google.android.gms.internal.mlkit_vision_common.i2

/** The app's own view helpers: images, inflaters, strings, text and keyboard focus. */
object h6_2 {
    /** Shows the resource [resId] on [view]: an ImageView's image, any other view's background. */
    @JvmStatic
    fun a(resId: Int, view: View) {
        if (view is ImageView) view.setImageResource(resId) else view.setBackgroundResource(resId)
    }

    /** The inflater of [parent]'s context. */
    @JvmStatic
    fun b(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)

    /** The string [resId] from [view]'s context. */
    @JvmStatic
    fun c(@StringRes resId: Int, view: View): String = view.context.getString(resId)

    /** Focuses [editText] and shows the soft keyboard for it. */
    @JvmStatic
    fun d(editText: EditText) = i2.H(editText.context, editText)

    /** Sets the string [resId] as [textView]'s text. */
    @JvmStatic
    fun e(textView: TextView, @StringRes resId: Int) = textView.setText(resId)

    /** Sets [text], resolved in [textView]'s context, as its text; null clears it. */
    @JvmStatic
    fun f(textView: TextView, text: DisplayText?) {
        textView.text = text?.getText(textView.context)
    }

    /** Sets [text] as [textView]'s text. */
    @JvmStatic
    fun g(textView: TextView, text: String) {
        textView.text = text
    }
}
