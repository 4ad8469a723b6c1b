/*
 * Inflates no_data_inflate_layout and wraps its LinearLayout root together with the title and
 * message texts found by id. There is no bind method, so an existing tree can only be wrapped by
 * calling the public constructor with its views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** View binding of layout no_data_inflate_layout: the title and message of an empty list. */
class NoDataInflateLayoutBinding(
    private val rootView: LinearLayout,
    @JvmField val txtTitle: TextView,
    @JvmField val txtMessage: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NoDataInflateLayoutBinding {
            // The parent is passed only for the root's layout params. The view joins the parent in
            // the next line, and only when attachToParent is set.
            val view = inflater.inflate(R.layout.no_data_inflate_layout, parent, false)
            if (attachToParent) parent?.addView(view)
            return NoDataInflateLayoutBinding(
                view as LinearLayout,
                view.findViewById(R.id.no_data_title),
                view.findViewById(R.id.no_data_message),
            )
        }
    }
}
