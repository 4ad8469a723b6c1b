package io.ktor.client.plugins.api

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.R
import viewbinding.ViewBinding

/**
 * Holds a root ([c]) and two parts ([d], [e]) for the role that [kind] names. As a view binding
 * (kinds 8, 10, 12 to 14) the root is the layout and the parts are its views.
 */
open class c_2(
    @JvmField val c: Any?,
    @JvmField val kind: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?
) : ViewBinding {
    override fun getRoot(): View = c as View

    companion object {
        /** Inflates, unattached, the toolbar's two-line title (c) with its secondary line (d) and title (e). */
        @JvmStatic
        fun z(inflater: LayoutInflater, parent: ViewGroup?): c_2 {
            val view = inflater.inflate(R.layout.utility_toolbar_layout_secondary_title, parent, false)
            return c_2(view, 14, view.findViewById(R.id.toolbar_secondary_title), view.findViewById(R.id.toolbar_title))
        }
    }
}
