package databinding

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

/** Binding of a screen holding one switch under a toolbar (language). */
class FragmentSwitchAndToolbarBinding(
    val container: ConstraintLayout,
    val toolbar: BuToolbar,
    val switchFeature: SwitchCompat,
) : ViewBinding {
    override fun getRoot(): View = container
}
