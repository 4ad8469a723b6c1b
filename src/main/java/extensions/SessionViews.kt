package extensions

import android.content.res.Resources
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import views.ViewUtils2

/** Runs [action] on each click; with [throttle], clicks within half a second of the last are ignored. */
fun View.setOnClick(throttle: Boolean, action: (View) -> Any?) = ViewUtils2.setClickListener(this, throttle, action)

/** A debounced click handler; [withUnderline] underlines the text as a link. */
fun TextView.debouncedSetOnClickListener(withUnderline: Boolean, onClick: () -> Unit) {
    paintFlags = if (withUnderline) paintFlags or Paint.UNDERLINE_TEXT_FLAG else paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    bindClick(true, onClick)
}

/** Sets the four margins, given in dp. */
fun ViewGroup.MarginLayoutParams.applyMargins(left: Int, top: Int, right: Int, bottom: Int) {
    fun px(dp: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
    setMargins(px(left), px(top), px(right), px(bottom))
}
