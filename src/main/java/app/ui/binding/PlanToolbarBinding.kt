package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** The plan screen's toolbar in layout plan: its bar ([c]), back icon ([d]), title ([f]) and action ([h]). */
class PlanToolbarBinding(
    @JvmField val c: FrameLayout,
    @JvmField val d: ImageView,
    @JvmField val f: TextView,
    @JvmField val h: ImageView,
)
