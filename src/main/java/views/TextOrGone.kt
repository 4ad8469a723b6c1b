package views

import android.widget.TextView

/** Shows [text] in [textView], or hides the view when there is no text. */
fun setTextOrGone(textView: TextView, text: CharSequence?) = ViewUtils2.setText(textView, text)
