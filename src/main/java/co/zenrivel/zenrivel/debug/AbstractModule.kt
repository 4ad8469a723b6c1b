package co.zenrivel.zenrivel.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * One section of the debug menu: DebugFragment creates each module by its class and adds the
 * view it makes; the callback closes the menu.
 */
abstract class AbstractModule {
    abstract fun createView(inflater: LayoutInflater, root: ViewGroup, callback: () -> Unit): LinearLayout
}
