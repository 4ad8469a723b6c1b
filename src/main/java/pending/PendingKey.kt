package pending

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of a subscription product row (kind 6): its action [button], the [container] of plan
 * lines and four texts, the first being the title.
 */
class PendingKey(
    private val rootView: ConstraintLayout,
    @JvmField val button: View,
    @JvmField val container: LinearLayout,
    @JvmField val firstText: TextView,
    @JvmField val secondText: TextView,
    @JvmField val thirdText: TextView,
    @JvmField val fourthText: TextView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
