/*
 * Applies view-model updates to two fragment types, picking the update by the type code given at
 * construction. Code 0 shows or hides the error text, 1 enables the send button, 2 pads the text
 * screen's top bar, and any other code pads the recording screen's top bar. Each branch casts both
 * the fragment and the argument, so a code paired with the wrong fragment or value fails with a
 * ClassCastException.
 */
package co.zenrivel.zenrivel.ixvetor.recording

import androidx.core.view.DisplayCutoutCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import databinding.AsyncCoachingRecordingBinding
import app.ui.binding.TextMessageBinding
import insets.applyInsets

class LoadingFragmentCallback(
  private val type: Int,
  private val fragment: LoadingFragment<*, *>
) : Function1<Any?, Unit> {
  override fun invoke(it: Any?) {
    when (type) {
      0 -> {
        val error = it as String?
        val binding = (fragment as TextMessageFragment).binding as TextMessageBinding
        binding.errorText.apply {
          // A null or empty error hides the view.
          isVisible = !error.isNullOrEmpty()
          text = error
        }
      }

      1 -> {
        val enable = it as Boolean
        val binding = (fragment as TextMessageFragment).binding as TextMessageBinding
        binding.sendButton.isEnabled = enable
      }

      2 -> {
        val insets = it as WindowInsetsCompat
        // Ignoring visibility keeps the padding the same while the system bars are hidden.
        val systemBarsTop = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars()).top
        val displayCutout: DisplayCutoutCompat? = insets.displayCutout
        // The bar height or the cutout inset, whichever is larger: 63 with no cutout.
        val topInset =
          maxOf(
            systemBarsTop,
              if (displayCutout != null) {
                displayCutout.safeInsetTop
              } else {
                0
              }
            )
        val binding = (fragment as TextMessageFragment).binding as TextMessageBinding
        // The padding is the larger of the two values, so a 48 bar with a 96 cutout gives 96; it
        // changes only when new insets arrive.
        binding.topBar.applyInsets(top = { topInset })
      }

      else -> {
        val insets = it as WindowInsetsCompat
        val systemBarsTop = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars()).top
        val displayCutout: DisplayCutoutCompat? = insets.displayCutout
        val topInset =
          maxOf(
            systemBarsTop,
              if (displayCutout != null) {
                displayCutout.safeInsetTop
              } else {
                0
              }
            )
        val binding = (fragment as IxveTorRecordingFragment).binding as AsyncCoachingRecordingBinding?
        binding!!.topBar.applyInsets(top = { topInset })
      }
    }
  }
}
