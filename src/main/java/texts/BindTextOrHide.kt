package texts

import android.widget.TextView
import views.ViewUtils2

/** Shows [text], or hides this view when there is no text. */
fun TextView.bindTextOrHide(text: CharSequence?) = ViewUtils2.setText(this, text)
