package views

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView

/** View helpers the screens share. */
object ViewUtils2 {
    private const val FADE_MILLIS = 200L
    private const val THROTTLE_MILLIS = 500L

    /**
     * Runs [action] on each click of [view]. With [throttle], clicks that come within half a
     * second of the last handled one are ignored.
     */
    @JvmStatic
    fun setClickListener(view: View, throttle: Boolean, action: (View) -> Any?) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (!throttle || now - lastClick >= THROTTLE_MILLIS) {
                lastClick = now
                action(it)
            }
        }
    }

    @JvmStatic
    fun setup(view: View, throttle: Boolean, action: (View) -> Any?) = setClickListener(view, throttle, action)

    /** As [setClickListener]; a null [action] leaves [view] without a click listener. */
    @JvmStatic
    fun setupClickListener(view: View, throttle: Boolean, action: ((View) -> Any?)?) {
        if (action == null) view.setOnClickListener(null) else setClickListener(view, throttle, action)
    }

    @JvmStatic
    fun setOnClick(view: View, throttle: Boolean, action: (View) -> Any?) = setClickListener(view, throttle, action)

    @JvmStatic
    fun setClickHandler(view: View, throttle: Boolean, action: (View) -> Any?) = setClickListener(view, throttle, action)

    @JvmStatic
    fun setClickAction(view: View, throttle: Boolean, action: (View) -> Any?) = setClickListener(view, throttle, action)

    @JvmStatic
    fun applyClickAction(view: View, throttle: Boolean, action: (View) -> Any?) = setClickListener(view, throttle, action)

    @JvmStatic
    fun setOnClickListener(view: View, throttle: Boolean, action: (View) -> Any?) = setClickListener(view, throttle, action)

    /** The context of the view [holder] shows. */
    @JvmStatic
    fun contextOf(holder: RecyclerView.ViewHolder): Context = holder.itemView.context

    /** Gives [view] an accessibility "dismiss" action that runs [action]; its click listener stays. */
    @JvmStatic
    fun checkAccessibilityAndSetContentDescription(view: View, throttle: Boolean, action: (View) -> Any?) {
        ViewCompat.replaceAccessibilityAction(view, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_DISMISS, null) { v, _ -> action(v); true }
    }

    /** Shows [text] in [textView], or hides the view when there is no text. */
    @JvmStatic
    fun setText(textView: TextView, text: CharSequence?) {
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Sets the left, right and bottom margins of [view] to what the functions give for it. */
    @JvmStatic
    fun applyInsets(view: View, left: (Any?) -> Any?, right: (Any?) -> Any?, bottom: (Any?) -> Any?) =
        updateMargins(view, left(view) as Int, null, right(view) as Int, bottom(view) as Int)

    /** Changes the given margins of [view]; the others keep their values. */
    @JvmStatic
    fun updateMargins(view: View, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(
            left ?: params.leftMargin,
            top ?: params.topMargin,
            right ?: params.rightMargin,
            bottom ?: params.bottomMargin
        )
        view.layoutParams = params
    }

    /** Changes the given paddings of [view]; the others keep their values. */
    @JvmStatic
    fun updatePadding(view: View, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        view.setPadding(
            left ?: view.paddingLeft,
            top ?: view.paddingTop,
            right ?: view.paddingRight,
            bottom ?: view.paddingBottom
        )
    }

    /** Fades [view] in ([visible]) or out, then runs [onEnd]. */
    @JvmStatic
    fun fade(view: View, visible: Boolean, onEnd: (() -> Unit)? = null) {
        if (visible) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        view.animate().alpha(if (visible) 1f else 0f).setDuration(FADE_MILLIS).withEndAction {
            if (!visible) {
                view.visibility = View.GONE
            }
            onEnd?.invoke()
        }
    }
}
