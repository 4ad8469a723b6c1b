package co.zenrivel.zenrivel.home.goalactions

import androidx.fragment.app.Fragment
import com.google.android.gms.internal.mlkit_vision_common.i2

/** Kind 0 focuses the name input of the edit sheet; any other kind scrolls the goal actions list to the top. */
class FocusAndScrollRunnable(private val host: Fragment, private val kind: Int) : Runnable {

    /**
     * The host is cast according to kind, so a host of the wrong type throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val sheet = host as EditGoalActionBottomSheet
                sheet.binding!!.actionNameText.apply {
                    requestFocus()
                    // Puts the cursor after any existing name. An empty or null text gives
                    // position 0.
                    setSelection(this.text?.toString()?.length ?: 0)
                    i2.H(sheet.requireContext(), this)
                }
            }
            else -> {
                (host as GoalActionsFragment).binding?.recyclerView?.smoothScrollToPosition(0)
            }
        }
    }
}
