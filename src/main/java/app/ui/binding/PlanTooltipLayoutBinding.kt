package app.ui.binding

import android.widget.FrameLayout
import android.widget.ImageView

/** The row of layout plan that the plan tour's tooltip points at. */
class PlanTooltipLayoutBinding(
    val container: FrameLayout,
    val iconButton: ImageView,
)
