/*
 * Runs one of three click behaviours chosen by variant. Variants 0 and 1 store a rating of 1 or -1
 * in first, set second to true, and pass argument as a string key with that rating to the receiver
 * callback. Any other variant launches hideSheetAndNotify on the receiver scope with the sheet
 * state and both callbacks. Every branch returns Unit.
 */
package co.zenrivel.zenrivel.coaching.ai.ui

import androidx.compose.material.h1_2
import androidx.compose.runtime.d0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click actions; [variant] selects the behaviour for the captured values.
 */
class AICoachBottomSheetAction(
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val variant: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        // Values other than 0 and 1 reach the else branch; AICoachBottomSheetContent builds this
        // action with 2.
        when (variant) {
            0 -> {
                val rating: Int = 1
                (first as d0_2<Int>).value = rating
                (second as d0_2<Boolean>).value = true
                val key = argument as String
                (receiver as (String, Int) -> Any?).invoke(key, rating)
                return Unit
            }
            1 -> {
                val rating: Int = -1
                (first as d0_2<Int>).value = rating
                (second as d0_2<Boolean>).value = true
                val key = argument as String
                (receiver as (String, Int) -> Any?).invoke(key, rating)
                return Unit
            }
            else -> {
                val sheetState = argument as h1_2
                val onSelect = first as () -> Unit
                val onClose = second as () -> Unit
                (receiver as CoroutineScope).launch { hideSheetAndNotify(sheetState, onSelect, onClose) }
                return Unit
            }
        }
    }
}
