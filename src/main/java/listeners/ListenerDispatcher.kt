package listeners

import androidx.fragment.app.Fragment

/** A screen's toolbar navigation click: kind 1 goes back from the [target] fragment. */
class ListenerDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as Fragment).requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
