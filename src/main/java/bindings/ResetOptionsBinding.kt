package bindings

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/** View binding of layout reset_options: the three reset choices and the cancel button. */
class ResetOptionsBinding(
    private val rootView: ConstraintLayout,
    val forgotAccountContainer: MaterialCardView,
    val forgotPasswordContainer: MaterialCardView,
    val passayButton: MaterialCardView,
    val cancelButton: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
