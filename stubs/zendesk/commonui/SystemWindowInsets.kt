// Stand-in for the Zendesk common UI (not served by any registry here): pads a view by the system
// window insets on the sides asked for.
package zendesk.commonui

import android.view.View
import android.view.WindowInsets

enum class InsetType { TOP, BOTTOM, LEFT, RIGHT }

class SystemWindowInsets {
    companion object {
        @JvmStatic
        fun a(types: Array<InsetType>, view: View, insets: WindowInsets): WindowInsets {
            @Suppress("DEPRECATION")
            view.setPadding(
                if (InsetType.LEFT in types) insets.systemWindowInsetLeft else view.paddingLeft,
                if (InsetType.TOP in types) insets.systemWindowInsetTop else view.paddingTop,
                if (InsetType.RIGHT in types) insets.systemWindowInsetRight else view.paddingRight,
                if (InsetType.BOTTOM in types) insets.systemWindowInsetBottom else view.paddingBottom,
            )
            return insets
        }
    }
}
