package androidx.work.impl.model

import android.widget.LinearLayout
import android.widget.TextView
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton

/**
 * A hand-made view binding: the layout root and the child the screen works with (helper), plus
 * a kind saying which layout it binds.
 */
class TypedWrapper(@JvmField val kind: Int, @JvmField val root: Any?, @JvmField val helper: Any?) {
    @JvmField
    var text: TextView? = null

    /** The blocks list footer: its button (helper) and its text. */
    constructor(root: LinearLayout, button: RoundedButton, text: TextView) : this(20, root, button) {
        this.text = text
    }
}
