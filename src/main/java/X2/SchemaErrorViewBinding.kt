package X2

import android.view.View
import androidx.viewbinding.ViewBinding

/** The binding of the schema error view. */
class SchemaErrorViewBinding(private val root: View) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View): SchemaErrorViewBinding = SchemaErrorViewBinding(view)
    }
}
