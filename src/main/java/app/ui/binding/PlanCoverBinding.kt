package app.ui.binding

import android.widget.FrameLayout
import de.hdodenhof.circleimageview.CircleImageView

/** The plan screen's cover in layout plan, with the member's avatar. */
class PlanCoverBinding(
    val root: FrameLayout,
    val mAvatar: CircleImageView,
)
