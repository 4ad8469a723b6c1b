package holders

import android.view.View

/**
 * A hand-made view binding holding a layout's root and its four bound children, with a kind
 * saying which layout it binds.
 */
class BindingHolder(
    @JvmField val root: View,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val kind: Int
)
