package androidx.work.impl.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.R
import viewbinding.ViewBinding

/**
 * Binding of layout scale_buttons, inflated into its parent ([root]): five containers (c to g),
 * each holding a toggle (h, j, l, n, p) and its label (i, k, m, o, q).
 */
class t_2(
    private val root: ViewGroup,
    @JvmField val c: View, @JvmField val d: View, @JvmField val e: View, @JvmField val f: View, @JvmField val g: View,
    @JvmField val h: View, @JvmField val i: View,
    @JvmField val j: View, @JvmField val k: View,
    @JvmField val l: View, @JvmField val m: View,
    @JvmField val n: View, @JvmField val o: View,
    @JvmField val p: View, @JvmField val q: View,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun l(inflater: LayoutInflater, parent: ViewGroup): t_2 {
            inflater.inflate(R.layout.scale_buttons, parent)
            fun find(id: Int): View = parent.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
            return t_2(
                parent,
                find(R.id.scale_button_container_1), find(R.id.scale_button_container_2),
                find(R.id.scale_button_container_3), find(R.id.scale_button_container_4),
                find(R.id.scale_button_container_5),
                find(R.id.scale_button_1), find(R.id.scale_button_label_1),
                find(R.id.scale_button_2), find(R.id.scale_button_label_2),
                find(R.id.scale_button_3), find(R.id.scale_button_label_3),
                find(R.id.scale_button_4), find(R.id.scale_button_label_4),
                find(R.id.scale_button_5), find(R.id.scale_button_label_5),
            )
        }
    }
}
