package X2

import android.view.View
import androidx.viewbinding.ViewBinding

/** The binding of the schema error view. */
class i_2(private val root: View) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun e(view: View): i_2 = i_2(view)
    }
}
