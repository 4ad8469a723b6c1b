/*
 * Writes a callback value into state after casting it to the type that kind expects. A mismatched
 * value throws ClassCastException and leaves state unchanged.
 */
package co.zenrivel.zenrivel.coaching.ai

import androidx.compose.runtime.d0_2
import co.zenrivel.zenrivel.settings.subscription.kmp.PromotionFormState
import geometry.PackedMeasurement

/** Stores callback values in [state]; [kind] selects how the incoming value is written. */
class AiCoachingStateUpdater(
    val state: d0_2<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val flag = value as Boolean
                state.value = flag
            }

            1 -> {
                val text = value as String
                state.value = text
            }

            2 -> {
                val layoutCoordinates = value as androidx.compose.ui.layout.LayoutCoordinates
                // Kind 2 stores the l() result wrapped in PackedMeasurement, not the coordinates
                // object.
                val packed = layoutCoordinates.l()
                state.value = PackedMeasurement(packed)
            }

            else -> {
                val text = value as String
                // Any kind other than 0, 1 or 2, negative included, merges the text into the
                // current PromotionFormState, which state must already hold.
                state.value = (state.value as PromotionFormState).copy(promotionCodeValue = text)
            }
        }
    }
}
