package bindings

import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar
import com.google.common.reflect.v_2

/** Binding of the notifications settings screen: the SMS switch, the settings button and the toolbar. */
class NotificationsBinding(
    val container: ConstraintLayout,
    val progressBar: TestableProgressBar,
    val lang: RoundedButton,
    val scrollView: ScrollView,
    val kind: SwitchCompat,
    val extra: v_2,
) : ViewBinding {
    override fun getRoot(): View = container
}
