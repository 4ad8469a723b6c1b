package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.common.reflect.v_2

/** Binding of a list screen under a toolbar (legal). */
class RecyclerBinding(
    val container: ConstraintLayout,
    val recyclerView: RecyclerView,
    val extra: v_2,
) : ViewBinding {
    override fun getRoot(): View = container
}
