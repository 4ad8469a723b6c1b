/*
 * Runs one of three deferred UI steps, picked by type, so a caller can post it to run later on the
 * main thread.
 */
package co.zenrivel.zenrivel.home.goals

import com.google.android.gms.internal.mlkit_vision_common.i2
import app.ui.binding.GoalEditBinding
import app.ui.binding.GoalsFragmentBinding

/**
 * The target must match the type: 0 an EditGoalBottomSheet, 1 a GoalsFragment, any other value a
 * GoalsAdapter, or the cast throws.
 */
class DeferredGoalAction(val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as EditGoalBottomSheet).apply {
                (binding as GoalEditBinding?)?.let { editBinding ->
                    editBinding.goalEditText.run {
                        requestFocus()
                        // The cursor goes after the last character; a null text gives position 0.
                        setSelection(text?.length ?: 0)
                        i2.H(requireContext(), this)
                    }
                }
            }
            // A null binding skips the scroll.
            1 -> (target as GoalsFragment).apply {
                (binding as GoalsFragmentBinding?)?.goalsRecyclerView?.smoothScrollToPosition(0)
            }
            else -> (target as GoalsAdapter).apply { notifyDataSetChanged() }
        }
    }
}
