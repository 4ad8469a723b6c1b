package bindings

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import de.hdodenhof.circleimageview.CircleImageView

/** View binding of layout coach_picker_item: one coach row of the coach picker. */
class LiCoachPickerBinding(
    private val rootView: MaterialCardView,
    val coachAvatar: CircleImageView,
    val clickWrap: LinearLayout,
    val coachName: TextView,
    val coachInfo: TextView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
